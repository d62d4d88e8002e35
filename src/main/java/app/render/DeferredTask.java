/*
 * Runnable that dispatches on kind. Kind 0 treats the target as a DefaultSurfaceProcessor and
 * calls onReleaseRequest, which is how release() carries out teardown on the GL thread. Kind 1
 * calls d() and then c() on a K_2. Any other kind runs DeferredTarget.execute. Unlike
 * CompleterTask, the constructor takes the target first and the kind second.
 */
package app.render;

import androidx.camera.core.impl.K_2;

public final class DeferredTask implements Runnable {
    public final int kind;

    public final Object target;

    @Override
    public void run() {
        int MaxNum = this.kind;
        Object mThis = this.target;
        switch(MaxNum) {
            case 0:
               func_One(mThis);
               break;
            case 1:
                func_Two(mThis);
                return;
            default:
                func_Three(mThis);
        }
    }

    private static void func_One(Object objt) {
        DefaultSurfaceProcessor manipulator = ((DefaultSurfaceProcessor)objt);
        DefaultSurfaceProcessor.onReleaseRequest(manipulator);
    }

    private static void func_Two(Object mObjt) {
        K_2 cameraX$ = ((K_2)mObjt);
        cameraX$.d();
        cameraX$.c();
        return;
    }

    private static void func_Three(Object objt) {
        DeferredTarget media3 =((DeferredTarget)objt);
        DeferredTarget.execute(media3);
        return;
    }

    public DeferredTask(Object arguments, int kind) {
        super();
        this.kind = kind;
        this.target = arguments;
        return;
    }
}
