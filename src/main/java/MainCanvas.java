/*
 * Full-screen canvas that owns the screen objects and sends painting and keys to the one chosen by
 * the static canvas field, which starts at WELCOME (0). A background thread calls go() about every
 * 10 ms: on GAME it advances play with act(), then repaints and waits for the paint. Until loading
 * completes, paint draws the loader and runs one loadData step.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class MainCanvas extends FullCanvas{
	public static final int WELCOME =0;
	public static final int GAME =1;
	public static final int HISCORE=2;
	public static final int GAME_OVER =3;
	public static final int OPTION =4;
	public static final int LOAD_GAME =5;
	public static final int MODESET =6;
	public MIDlet mid;
	boolean isGame =false;
	/**
	 * Static so that screens can switch with MainCanvas.changeCanvas without holding this
	 * instance.
	 */
	private static int canvas;
	private MyThread thread;
	WelCome welcome;
	Option1 option;
	GameOver gameOver;
	LoadGame loadGame;
	public Game game;
	ModeSet modeSet;
	Diamond diamond;
	private boolean loading;
	private Load loader;
	private GameSound sound;

	/**
	 * Step counter for loadData: -1 through 5 each advance once per loading paint, and 6 is the
	 * final step.
	 */
	private int curLoadProgress = -1;
    
    private void go(){
    	if(canvas==GAME)
    		game.act();
    	repaint();
        // serviceRepaints blocks until paint returns, so each tick finishes painting before the
        // thread sleeps again.
        serviceRepaints();
    }

	public void loadData(){
		// Steps -1 to 4 add 16 each (16 up to 96), step 5 sets 100, and step 6 marks completion.
		// paint then clears loading, so step 6 and sound.start() run only once.
		switch(curLoadProgress){
		case -1:
			curLoadProgress++;
			loader.inc(16);
			break;
		case 0:
			loader.inc(16);
        	curLoadProgress++;
			break;
		case 1:
        	welcome=new WelCome(this);
			loader.inc(16);
        	curLoadProgress++;
			break;
		case 2:
        	option=new Option1(this);
			sound= new GameSound();
			loader.inc(16);
			curLoadProgress++;
			break;
		case 3:
        	modeSet=new ModeSet(this);
        	// Creating an instance runs Diamond's static initializer, so its images load during
        	// this step; the instance itself is not kept.
        	diamond=new Diamond();
            diamond = null;
			loader.inc(16);
			curLoadProgress++;
			break;
		case 4:
			loader.inc(16);
			curLoadProgress++;
			break;
		case 5:
			loader.setPercent(100);
			curLoadProgress++;
			break;
		case 6:
			loader.complete();
			sound.start();
			break;
		default:
			break;
		}
	}

	public MainCanvas(MIDlet midlet){
		mid=midlet;
		loader=new Load(20, 100, 136, 10);
		loading=true;
        thread=new MyThread(this);
        thread.start();

    }	
    
    public static void changeCanvas(int s){    	
		canvas=s;		
    }
    public void startGame(){
		game.startGame();
    }
    public void start(){
    }
    public void continueGame(){
		game.continueGame();
    }
    public void pause(){
    }	
    protected void keyPressed(int keyCode){
		try{
	    	// GameOver and LoadGame switch on game actions such as Canvas.FIRE; the other screens
	    	// receive the raw key code.
	    	int action=getGameAction(keyCode);
			switch(canvas){
			case WELCOME:
				welcome.keyPressed(keyCode);
				repaint();
				break;
			case GAME:
				game.keyPressed(keyCode);
				repaint();
				break;
			case GAME_OVER:
				gameOver.keyPressed(action);
				repaint();
				break;
			case OPTION:
				option.keyPressed(keyCode,keyCode);
				repaint();
				break;
			case LOAD_GAME:
				loadGame.keyPressed(action);
				repaint();
				break;
			case MODESET:
				modeSet.keyPressed(keyCode);
				repaint();
				break;
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}	     
    protected void keyReleased(int keyCode){
		switch(canvas){
		case GAME:
			game.keyReleased(keyCode);
			break;
		}
    }    
    public void paint(Graphics g){
		// The screen objects are built during loading, so returning here keeps them from being
		// painted while still null.
		if(loading){
			loader.draw(g);
			loadData();
			if(loader.isComplete())
				loading=false;
		return;
		}
		switch(canvas){
		case WELCOME:
			welcome.paint(g);
			break;
		case GAME:
			game.paint(g);
			break;
		case GAME_OVER:
			gameOver.paint(g);
			break;
		case OPTION:
			option.paint(g);
			break;
		case LOAD_GAME:
			loadGame.paint(g);
			break;
		case MODESET:
			modeSet.paint(g);
			break;
		}
    }  
    /**
     * ModeSet calls this the first time a mode is confirmed, before it switches to GAME; game is
     * null until then.
     */
    public void createGame(){
	    game = new Game(this);
		isGame = true;
    }
    public boolean getIsGame(){
		return isGame;
    }  
    
	static class MyThread extends Thread {

		private final MainCanvas mainCanvas;

		MyThread(MainCanvas canvas) {
			mainCanvas = canvas;
		}

		public void run() {
			while (true) {
			try{
				// An exception from a tick is printed, and the loop keeps running.
				sleep(10);
				mainCanvas.go();
			}
			catch(Exception e){
				e.printStackTrace();
			}
			}
		}
	}
}
