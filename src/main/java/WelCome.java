/*
 * Shows a background image loaded once for the class, and maps key codes to screen changes through
 * MainCanvas or ends the MIDlet.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class WelCome 
{

	static Image back;
	/**
	 * Any loading exception is printed and leaves back null, which paint would then pass to
	 * drawImage.
	 */
	static
	{
		try {
			back = Image.createImage("/img/begin3.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	private boolean waiting;
	MainCanvas game;
	boolean first = true;
	boolean isSetting = false;
	boolean isModeSet = false;
	int select = 0;
	
	WelCome(MainCanvas game)
	{
		this.game = game;
	}
	
	protected void keyPressed(int keyCode) {
		
		try {
			switch(keyCode)
			{
			case -6:
				MainCanvas.changeCanvas(MainCanvas.OPTION);
				
				break;
			case -7:
				game.mid.notifyDestroyed();
				break;
			default:
				MainCanvas.changeCanvas(MainCanvas.MODESET);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void paint(Graphics g)
	{
		g.drawImage(back, 0, 0, 20);
	}

}
