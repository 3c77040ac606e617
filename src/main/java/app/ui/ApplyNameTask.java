/*
 * When run, sends the text of both form fields as one StringPairPacket2 through the game session's
 * outbox, then clears both fields and closes the dialog. Only the first field is checked, so an
 * empty second field is still sent as an empty string. An empty first field leaves everything
 * unchanged.
 */
package app.ui;

public final class ApplyNameTask implements Runnable {
    public ApplyNameTask(NameForm form) {
        this.form = form;
    }

    public final NameForm form;

    @Override
    public final void run() {
        if (!this.form.firstField.content.buffer.toString().isEmpty()) {
            GameSession session = GameClient.gameHandle;
            String first = this.form.firstField.content.buffer.toString();
            String second = this.form.secondField.content.buffer.toString();
            session.outbox.enqueue(new StringPairPacket2(first, second));
            this.form.firstField.setText("", false);
            this.form.secondField.setText("", false);
            this.form.dialog.close();
        }

    }
}
