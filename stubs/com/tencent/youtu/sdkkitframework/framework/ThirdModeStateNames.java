/*
 * Stand-in for the Youtu SDK kit framework (see YtFrameworkManager): the state classes of the
 * pipeline of work mode 3 (by ordinal); the recognition states can't run here, so it lists none.
 */
package com.tencent.youtu.sdkkitframework.framework;

import java.util.ArrayList;

public class ThirdModeStateNames extends ArrayList<String> {
}
