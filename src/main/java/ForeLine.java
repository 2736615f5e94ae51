/*
 * Loads the logo image once, at class initialization; if loading fails, logo stays null.
 */
import javax.microedition.lcdui.Image;

class ForeLine {
	static Image logo;
	
	static {
		try{
			logo=Image.createImage("/img/logo.png");
		}
		catch(Exception e){}
	}
}
