package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/* Represents a low-level mobile phone storage manager.*/
public final class RecordStoreHelper
{
	private static String recordName = "PaytmJava";
	private static RecordStore BasicRecord;

	private RecordStoreHelper()
	{

	}

	public static String readRecord(String keyValue)
	{
		String value = "";
		try
		{
			BasicRecord = RecordStore.openRecordStore(recordName,true);

			for(int i = 1;i <= BasicRecord.getNumRecords();i++)
			{
				String record = "#"+keyValue+"#";
				byte []inputbuffer = BasicRecord.getRecord(i);
				String lastRecord = new String (inputbuffer);

				if(lastRecord.indexOf(record) >= 0)
				{
					int index = lastRecord.indexOf(record);
					value = lastRecord.substring(index+record.length());
				}
			}
			BasicRecord.closeRecordStore();
		}
		catch(RecordStoreException ex)
		{
			value = null;
		}
		return (value);
	}


	public static String saveRecord(String keyValue, String value)
	{
		String temp = "";
		try
		{
			BasicRecord = RecordStore.openRecordStore(recordName,true);

			for(int i = 1;i <= BasicRecord.getNumRecords();i++)
			{
				String record = "#"+keyValue+"#";
				byte []inputbuffer = BasicRecord.getRecord(i);
				String lastRecord = new String (inputbuffer);

				if(lastRecord.indexOf(record) >= 0)
				{
					temp = record + value;
					byte []inputBuffer = temp.getBytes();
					BasicRecord.setRecord(i, inputBuffer, 0, inputBuffer.length);
				}
			}
			BasicRecord.closeRecordStore();
			if(temp == "")
				addRecord(keyValue,value);
		}
		catch(RecordStoreException ex)
		{
			return(ex.getMessage());
		}
		return("");
	}

	public static String addRecord(String keyValue, String value)
	{
		String temp;
		try
		{

			BasicRecord = RecordStore.openRecordStore(recordName,true);
			temp = "#"+keyValue+"#"+value;
			byte []outputbuffer = temp.getBytes();
			BasicRecord.addRecord(outputbuffer, 0,outputbuffer.length);
			BasicRecord.closeRecordStore();
		}
		catch(RecordStoreException ex)
		{
			return(ex.getMessage());
		}
		return("");
	}


}
