package cn.quarirex.zn.utils;

/**
 * 日志工具（输出见 {@link cn.quarirex.zn.rxnet.utils.LogUtil}）
 */
public class LogUtils {
}
