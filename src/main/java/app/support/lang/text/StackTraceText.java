/*
 * Appends a stack frame's file name, a dot, its method name and the suffix to the caller's
 * builder; for example, Foo.java, run and "_" give "Foo.java.run_".
 */
package app.support.lang.text;

/**
 * 日志标签：调用位置的 "文件名.方法名" 加上后缀，写进 builder 并返回。
 */
public final class StackTraceText {

    private StackTraceText() {
    }

    public static String describe(StackTraceElement element, StringBuilder builder, String suffix) {
        return builder.append(element.getFileName()).append(".").append(element.getMethodName())
                .append(suffix).toString();
    }
}
