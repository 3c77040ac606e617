/*
 * Joins the tokens after the command name with single spaces and sends the result as a normal
 * message. Nothing is sent when the joined text is empty.
 */
package app.ui;

public final class SayCommand extends Command
{
	public SayCommand()
	{
		super("say");
	}

	@Override
	public void execute(final String[] tokens)
	{
		String message = "";
		for (int i = 1; i < tokens.length; ++i)
		{
			message = Strings.builder(message).append(tokens[i]).toString();
			if (i != tokens.length - 1)
			{
				message = StringUtil.concat(message, " ");
			}
		}
		if (message.length() != 0)
		{
			GameClient.gameHandle.sendNormalMessage(message);
		}
	}
}
