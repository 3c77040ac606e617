/*
 * When run, sends the account names of the link's sender and target, in that order, as a
 * StringPairPacket through the global game session's outbox.
 */
package app.ui;

public final class ConnectionInfoTask implements Runnable
{

	public final AccountLink source;

	public ConnectionInfoTask(AccountLink source)
	{
		this.source = source;
	}

	@Override
	public final void run()
	{
		GameSession session = GameClient.gameHandle;
		AccountLink connection;

		String senderName, targetName;
		senderName = (connection = this.source).sender.account.name.toString();
		targetName = connection.target.account.name.toString();
		session.outbox.send(new StringPairPacket(senderName, targetName));
	}
}
