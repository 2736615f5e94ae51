/*
 * Loads the board, life and seven diamond images (d0 to d6) once, when the class is first
 * initialized; if one load throws, that image and every later one stay null.
 */
import javax.microedition.lcdui.Image;

class Diamond {
	static Image diamond[];
	static Image board,life;
	
	static {
		try{
			diamond=new Image[7];
			board=Image.createImage("/img/back.png");
			life=Image.createImage("/img/diamond/life.png");
			for(int i=0;i<diamond.length;i++){
				diamond[i]=Image.createImage("/img/diamond/d"+i+".png");
			}
		}
		catch(Exception e){}
	}
}
