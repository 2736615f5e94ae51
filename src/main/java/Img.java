/*
 * Loads the nine ball images and the mini board; the other arrays are only allocated here. imgBall
 * is static, so each new Img replaces the array that every holder reads.
 */
import javax.microedition.lcdui.Image;

class Img {
	public static Image[] imgBall;
	public Image[] imgFish,imgPointer;
	public Image imgBoard,imgBack,imgMiniBoard,imgMask,imgGameover;
	public Image[] imgBreakBall[];
	public Image[] imgWarnT,imgStone,imgPattern;
	
	public Img(){
		int i;
		
		imgBall=new Image[9];
		imgFish=new Image[8];
		imgPointer=new Image[12];
		imgWarnT=new Image[5];
		imgBreakBall=new Image[8][3];
		imgStone=new Image[10];
		imgPattern=new Image[12];

		// One failed load skips everything after it, including the mini board.
		try{			
			for(i=0;i<imgBall.length;i++) imgBall[i]=Image.createImage("/img/ball"+i+".png");
			imgMiniBoard=Image.createImage("/img/miniboard.png");
		}
		catch(Exception e){
			e.printStackTrace();
		}		
	}
}
