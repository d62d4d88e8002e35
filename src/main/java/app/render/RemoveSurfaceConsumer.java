/*
 * Consumer that addOutput passes along with each output's Surface request. When the output sends
 * an event, it closes that output and removes its entry from the processor's outputs, so
 * onFrameAvailable stops drawing into it.
 */
package app.render;

import androidx.core.util.Consumer;

import output.ProcessorOutput;
import output.ProcessorOutputEvent;

public final class RemoveSurfaceConsumer implements Consumer {
    public final DefaultSurfaceProcessor processor;
    public final ProcessorOutput surface;
    @Override
    public void accept(Object o) {
        ProcessorOutputEvent processorResult = ((ProcessorOutputEvent)o);
        DefaultSurfaceProcessor processor = this.processor;
        processor.getClass();
        EmptyStateBinding output = (EmptyStateBinding) this.surface;
        output.close();
        // Removing the entry by its key leaves the order of the other outputs unchanged.
        processor.outputs.remove(output);
        return ;
    }

    public RemoveSurfaceConsumer(DefaultSurfaceProcessor processor_$, ProcessorOutput surface_$) {
        super();
        this.processor = processor_$;
        this.surface = surface_$;
        return ;
    }
}
