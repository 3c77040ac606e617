package app.ui;

public final class ConnectTask2 implements Runnable {
    public final Dialog client;

    public ConnectTask2(Dialog client) {
        this.client = client;
    }

    @Override
    public final void run() {
        // Nothing happens when the dialog has no target at run time.
        if (this.client.target != null) {
            this.client.target.refresh(this.client);
        }
    }
}
