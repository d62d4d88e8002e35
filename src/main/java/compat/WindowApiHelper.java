/*
 * Static wrappers that each forward to one Android window or system call: toggling decor fitting,
 * creating a CloseGuard, reading process exit reasons and setting the system-bar behaviour.
 */
package compat;

import android.app.ActivityManager;
import android.util.CloseGuard;
import android.view.Window;
import android.view.WindowInsetsController;

import java.util.List;

public abstract class WindowApiHelper
{
  public static void enableDecorFitsSystemWindows(Window window)
  {
    window.setDecorFitsSystemWindows(true);
  }
  
  public static CloseGuard newCloseGuard()
  {
    return new CloseGuard();
  }
  
  /**
   * Null package, pid 0 and maxNum 0 ask for the calling app's own exit records with no pid filter
   * or count limit.
   */
  public static List getProcessExitReasons(ActivityManager am)
  {
    return am.getHistoricalProcessExitReasons(null, 0, 0);
  }

  public static void noOp()
  {
  }

  public static void disableDecorFitsSystemWindows(Window window)
  {
    window.setDecorFitsSystemWindows(false);
  }

  // 2 = show transient bars by swipe
  public static void setShowTransientBarsBySwipe(WindowInsetsController controller)
  {
    controller.setSystemBarsBehavior(2);
  }
}
