/*
 * Closes any open notice panel and, when replace is set, opens a fresh one as a window; without
 * replace the closed panel stays in the notice field.
 */
package app.ui;

public final class ScreenTransitionTask implements Runnable
{
    public final boolean replace;
    public final GameHud screenHost;
    
    public ScreenTransitionTask(final GameHud screenHost, final boolean replace) {
        this.screenHost = screenHost;
        this.replace = replace;
    }
    
    @Override
    public final void run() {
        if (this.screenHost.notice != null) {
            this.screenHost.notice.close();
        }
        if (!this.replace) {
            return;
        }
        this.screenHost.notice = new NoticePanel();
        this.screenHost.addWindow(this.screenHost.notice);
    }
}
