/*
 * MIDlet entry point: the constructor builds MainCanvas, which starts its own paint thread and
 * loading; startApp shows it, pauseApp forwards to its empty pause, and destroyApp clears the
 * display.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class MainProg extends MIDlet{
	public Display display;
	
	private MainCanvas canvas;
    
    public MainProg(){
        canvas=new MainCanvas(this);
        display = Display.getDisplay(this);
    }
    public void startApp(){
        canvas.start();
        display.setCurrent(canvas);	
    }
    
    public void pauseApp(){
        canvas.pause();
    }    
    
    public void destroyApp(boolean unconditional){ 
        display.setCurrent(null);
    }
}
