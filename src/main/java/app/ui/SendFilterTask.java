/*
 * A Timer task that sends the filter message for one sink. The sink's kind and text are read when
 * the timer fires.
 */
package app.ui;

public final class SendFilterTask extends TimerTask
{
    public final FilterSink sink;
    
    public SendFilterTask(final FilterSink sink) {
        this.sink = sink;
    }
    
    @Override
    public final void run() {
        // Sends the sink's kind with the input text as it reads when the task runs.
        GameClient.gameHandle.outbox.send(new FilterMessage(this.sink.kind, this.sink.input.text.content.toString()));
    }
}
