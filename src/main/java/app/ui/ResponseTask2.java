package app.ui;

public final class ResponseTask2 extends TimedTask2
{
    public final FilterSink sink;
    
    public ResponseTask2(final FilterSink sink) {
        this.sink = sink;
    }
    
    @Override
    public final void run() {
        // Sends the sink's kind with the input text as it reads when the task runs.
        GameClient.gameHandle.outbox.send(new FilterMessage(this.sink.kind, this.sink.input.text.content.toString()));
    }
}
