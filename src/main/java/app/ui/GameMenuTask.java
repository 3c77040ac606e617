/*
 * Builds a context menu of eight game actions and opens it at the host's anchor when run. Each
 * entry pairs a Strings4 label with its own new task object, so every run builds fresh tasks
 * around the HUD instance current at that moment.
 */
package app.ui;

public final class GameMenuTask implements Runnable
{

	/**
	 * Only its anchor is read, and only when run executes, so a moved anchor takes effect on the
	 * next run.
	 */
	public final MenuHost host;

	public GameMenuTask(MenuHost host)
	{
		this.host = host;
	}

	@Override
	public final void run()
	{
		// Every entry except GameResetTask is bound to the HUD instance. The menu opens at the
		// host's anchor.
		GameHud hud = GameHud.instance;
		OutlinedWidget menu;
		(menu = new OutlinedWidget()).addItem(
				Strings4.get(1117),
				new PartyBarRefreshTask(hud));
		menu.addItem(Strings4.get(1111),
				new ShowDialogsTask(hud));
		menu.addItem(
				Strings4.get(1112),
				new TutorialToggleTask(hud));
		menu.addItem(Strings4.get(2807), new HudOptionTask(hud));
		menu.addItem(Strings4.get(7900),
				new AboutWindowToggleTask(hud));
		menu.addItem(Strings4.get(1124),
				new GameResetTask());
		menu.addItem(Strings4.get(1159), new LeaveWorldTask(hud));
		menu.addItem(Strings4.get(1114),
				new HudQuitPromptTask(hud));
		// The menu is opened only after all eight entries have been added.
		MenuWidget.openMenu(menu, host.anchor);
	}
}
