/*
 * Builds an in-memory table from each Chinese character to its pinyin readings, loaded once by the
 * static initializer from the pyk.properties resource beside this class. Records are split on '|';
 * each record's first character becomes the key, and its space-separated readings are stored
 * joined by '|', merged with earlier records for that key and deduplicated through adjustValue.
 * The four getters split the stored value again and return full readings or first letters, either
 * joined by '|' or run together, with "" for null, empty or unknown input.
 */
package com.calraro.pinying;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class PYString {

	/**
	 * Key is one character; value is its distinct readings joined by '|', e.g. "a|e".
	 */
	private static HashMap<String, String> pykMap = new HashMap<String, String>();
	/**
	 * Scratch map used by adjustValue, replaced on each call and nulled once loading ends.
	 */
	private static Map<String,String> adMap = null;
	static{// 静态代码块,因为这里读取文件，IO出错是必须还要编写  try...catch...语句
		
		try {
			//读取pyk.properties拼音库，以|分隔各条记录，每条记录首字为汉字，其后为以空格分隔的拼音值
			DataInputStream pykIn = new DataInputStream(new BufferedInputStream(PYString.class.getResourceAsStream("pyk.properties"))) ;
			String inStr="";
			ByteArrayOutputStream pykBytes = new ByteArrayOutputStream();
			byte[] b = new byte[102400] ;//100K字节，每次读取的字节数
			int len;
			while((len = pykIn.read(b)) != -1){//将pyk.properties读入字节数组b
				pykBytes.write(b, 0, len);//只保留读到的字节，全部读完后再解码，以免多字节汉字被拆开
			}
			pykIn.close();
			inStr = new String(pykBytes.toByteArray(), "UTF-8");//以UTF-8解码
			
			// trim strips the white space, such as a final line break, around the table.
			inStr = inStr.trim();
			
			// Each '|'-separated chunk is one record, e.g. "阿a e" gives key "阿" and readings
			// "a|e".
			String[] inStrs = inStr.split("[|]");
			
			String key = "";
			String value = "";
			for(int i=0; i<inStrs.length; i++){
				key = StringUtils.substring(inStrs[i], 0, 1);//空记录得到""，下面跳过
				
				if("".equals(key)){
					continue;
				}
				
				value = inStrs[i].substring(1,inStrs[i].length());
				
				value = StringUtils.replace(value, " ", "|");
				
				if(pykMap.containsKey(key)){//因为有多音字存在，所以当数值存在的时候，把新数值追加值原数值后面，并以|分隔
					value = pykMap.get(key)+"|"+value;
				}
				
				// Deduplicating after the merge keeps one copy of a reading that appears in
				// several records.
				value = adjustValue(value);//去除重复数据, 调整数据顺序
				
				pykMap.put(key, value);
			}
			
			b = null;
			inStrs = null;
			
		} catch (Exception ex) {
			System.out.println("读取拼音库出错");
			ex.printStackTrace();
		}
		
		adMap = null;// 释放内存
		
	}
	
	
	/**
	 * 功　能： 调整并去除重复数据<br>
	 * 调整数据顺序，对相同的数据进行去重<br>
	 */
	public static String adjustValue(String value){
		if("".equals(value)){
			return "";
		}
		
		// Example: "zhong|chong|zhong" splits into three entries, the map keys keep "zhong" and
		// "chong", and these are rejoined in HashMap iteration order, so the output order need not
		// match the input.
		String[] adValues = value.split("[|]");
		
		if(adValues.length == 1){
			return value;
		}
		
		String rValue = "";
		adMap = new HashMap<String, String>();
		for(String temp : adValues){
			adMap.put(temp, "");
		}
		
		Iterator<String> itValue = adMap.keySet().iterator(); 
		while(itValue.hasNext()){
			rValue += itValue.next()+"|";
		}
		
		if(rValue.endsWith("|")){
			return rValue.substring(0, rValue.length()-1);
		}
		
		return rValue;
		
	}

	public static String getHzSmS(String hz){
		if(hz == null || "".equals(hz)){
			return "";
		}
		
		if(!pykMap.containsKey(hz)){
			//未包含
			return "";
		}
		
			String[] pyValues = pykMap.get(hz).split("[|]");
			
			String rValue = "";
			for(String temp : pyValues){
				// Only the first character of each reading is kept, so "zhong|chong" gives "z|c".
				rValue += temp.substring(0, 1)+"|";
			}
			
			if(rValue.endsWith("|")){
				return rValue.substring(0, rValue.length()-1);
			}
			
		return rValue;
	}
	
	public static String getHzSm(String hz){
		if(hz == null || "".equals(hz)){
			return "";
		}
		
		if(pykMap.containsKey(hz)){
			String[] pyValues = pykMap.get(hz).split("[|]");
			
			String rValue = "";
			for(String temp : pyValues){
				// Initials are run together without a separator, so "zhong|chong" gives "zc".
				rValue += temp.substring(0, 1);
			}
			return rValue;
		}
		//未包含
		return "";
	}

	public static String getHzPyS(String hz){
		if(hz == null || "".equals(hz)){
			return "";
		}
		
		if(!pykMap.containsKey(hz)){
			//未包含
			return "";
		}
		
			String[] pyValues = pykMap.get(hz).split("[|]");
			
			String rValue = "";
			for(String temp : pyValues){
				rValue += temp+"|";
			}
			
			if(rValue.endsWith("|")){
				return rValue.substring(0, rValue.length()-1);
			}
			
		return rValue;
		
	}

	public static String getHzPy(String hz){
		if(hz == null || "".equals(hz)){
			return "";
		}
		
		if(!pykMap.containsKey(hz)){
			//未包含
			return "";
		}
		
			String[] pyValues = pykMap.get(hz).split("[|]");
			
			String rValue = "";
			for(String temp : pyValues){
				// Readings are concatenated without a separator, so "a|e" gives "ae".
				rValue += temp;
			}
			return rValue;
	}
	
}
