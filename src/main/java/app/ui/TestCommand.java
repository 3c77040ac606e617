/*
 * Registers a "test" command that ignores its arguments and appends a new TestWidget as the last
 * child of the Dialogs root.
 */
package app.ui;

public final class TestCommand extends Command {

        public TestCommand() {
                super("test");
        }

        @Override
        public final void execute(String[] args) {
                Widget root;
                root = Dialogs.instance;
                root.insertChild(new TestWidget(), root.getChildCount());
        }
}
