/*
 * Resolver that CallbackToFutureAdapter.getFuture calls once with the future's completer; kind
 * chooses what happens to it. For kind 0, argument is a DefaultSurfaceProcessor and target a
 * ShaderSource, and initGl takes over the completer. For any other kind, argument is a
 * PendingSurface whose completer field receives it and target is its Size. The returned string
 * serves only as the future's debug tag.
 */
package app.render;

import android.util.Size;

import androidx.concurrent.futures.CallbackToFutureAdapter;



public final class CompleterTask implements CallbackToFutureAdapter.Resolver {

    public final int kind;

    public final Object argument;

    public final Object target;

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer androidFuture) {
        int MaxNum = this.kind;
        Object methodImpl = this.target;
        Object androidCompleter = this.argument;
        // The constructor stores its second parameter as argument and its third as target, so a
        // call such as (0, processor, shaderSource) lines up with the casts below.
        switch(MaxNum) {
            case 0:
            DefaultSurfaceProcessor.initGl((DefaultSurfaceProcessor) androidCompleter, (ShaderSource) methodImpl, androidFuture);
            return "Init GlRenderer";
            default:
               PendingSurface mThis = ((PendingSurface) androidCompleter);
               Size methodImpl_Size = ((Size) methodImpl);
               mThis.completer = androidFuture;
               return "SettableFuture size: " + methodImpl_Size + " hashCode: " + mThis.hashCode();
        }
    }

    public CompleterTask(int kind, Object arguments, Object mThis) {
        super();
        this.kind = kind;
        this.target = mThis;
        this.argument = arguments;
    }
}
