/*
 * Returns the running application's package name for any supplied Context.
 */
package cn.quarirex.zn;

import android.content.Context;

public class PackageUtils {

    //全局的packageName
    public  static String getPackageName(final Context context){
        return context.getPackageName();
    }
}
