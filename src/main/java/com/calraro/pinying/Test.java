/*
 * Converts a GB2312 text file of characters and pinyin into the UTF-8, '|'-separated record file
 * that PYString loads. Each input line with at most one character that is not a letter or space is
 * re-encoded and written followed by '|', and every other line is dropped.
 */
package com.calraro.pinying;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Test {
	public static void main(String[] args) throws IOException {

		//由c盘WINPY.TXT生成c盘pyk.properties拼音库
		DataInputStream ki = new DataInputStream(new BufferedInputStream(new FileInputStream("c://WINPY.TXT")));
		File file = new File("c://pyk.properties");
		DataOutputStream ko = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
				
		String inStr = ""; //存放WINPY.TXT文件的每一行字符串
		String tem="";
				
		//将WINPY.TXT文件中的每一行文字读入inStr字符串中
		while((inStr = ki.readLine()) != null) {
			try {
				int j=0;
				// readLine turns each byte into one char, so ISO8859-1 recovers the raw bytes
				// before they are decoded as GB2312.
				tem = new String(inStr.getBytes("ISO8859-1"), "GB2312");
				
				for (int i = 0; i < tem.length(); i++) {
					boolean isT = isAllLetter(tem.substring(i,i+1));
					if(!isT){
						j++;
					}
				}
				// Example: "中zhong" counts 1 and is written, while "中国zhong guo" counts 2 and is
				// skipped.
				if(j<=1){//只有一个汉字
					//将拼音数值以UTF-8写到文件pyk.properties中
					ko.write(tem.getBytes("UTF-8"));
					ko.write("|".getBytes());		//使用|符号增加分隔拼音
					inStr = "";
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
				
		ki.close();
		ko.close();

	}
	public static boolean isAllLetter(String inString){
		String reg = "[a-zA-Z ]+";//允许空格
		Pattern p = Pattern.compile(reg);
		Matcher m = p.matcher(inString);
		return m.matches();
		}
}
