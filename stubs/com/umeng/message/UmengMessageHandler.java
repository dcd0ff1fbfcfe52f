// Stand-in for Umeng push's UmengMessageHandler: the handler of arriving push messages (none arrive here).
package com.umeng.message;

public class UmengMessageHandler {
}
