/*
 * Same scheme as the "score" store, but for a second high score kept in "score1". Reading seeds 10
 * into an empty store, and writing deletes and recreates the store with one record.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

class HiScore1{

	public static int getHiscore(){ 
		RecordStore rs;
		int score=0;
		try{
			rs=RecordStore.openRecordStore("score1",true);
			
			if(rs.getNumRecords()!=0){
				// When several records exist, the value returned is whichever one the unordered
				// enumeration yields last.
				for(RecordEnumeration re=rs.enumerateRecords(null,null,false);re.hasNextElement();){
					
					byte[] data=re.nextRecord();
					DataInputStream dis=new DataInputStream(new ByteArrayInputStream(data));
					score=dis.readInt();
				}
			}
			else{
				score=10; 
				ByteArrayOutputStream baos=new ByteArrayOutputStream();
				DataOutputStream dos=new DataOutputStream(baos);
				dos.writeInt(score);
				byte[] data=baos.toByteArray();
				
				rs.addRecord(data,0,data.length);
				
			}
			rs.closeRecordStore();        	
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return score;
	}

	public static void setHiscore(int score){ 
		RecordStore rs;
		try{
			// Creating the store here first means deleteRecordStore always finds it.
			rs=RecordStore.openRecordStore("score1",true);
			
			// The store must be closed before deleteRecordStore, which rejects stores that are
			// open.
			rs.closeRecordStore(); 
			
			RecordStore.deleteRecordStore("score1");
			
			rs=RecordStore.openRecordStore("score1",true);
			
			ByteArrayOutputStream baos=new ByteArrayOutputStream();
			DataOutputStream dos=new DataOutputStream(baos);
			dos.writeInt(score);
			byte[] data=baos.toByteArray();
			
			rs.addRecord(data,0,data.length);
			
			rs.closeRecordStore();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
}
