/*
 * Subclasses AndroidX FileProvider unchanged, giving the app its own provider class.
 */
package cn.quarirex.zn.activity;

import androidx.core.content.FileProvider;

public class ZalldsFileProvider extends FileProvider{
}
