/*
 * Fetches an ad record from a URL by HTTP POST, splits the response on a marker into a name, URL,
 * description and image URL, and saves the raw text in the given directory under the URL's last
 * path segment. If fetching or parsing fails, it reads that saved file and parses it the same way.
 * If that also fails, all four fields become empty strings. All work runs in the constructor, so
 * the public fields are filled when it returns.
 */
package com.galvadex.hindi_comedy_movies;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class SingleAd {
	private String url;
	private String content;
	public String complete;
	public String app_name;
	public String app_description;
	public String app_url;
	public String image_url;	
	private String[] parts;
	
	private String getLocalFileName(File pathOfDrive, String url){
		String localFileName="";
		try{
			String[] s = url.split("/");		
			localFileName = s[s.length-1];
		}catch(Exception ex){
			
		}
		return(localFileName);
	}
	
	/**
	 * Failures are swallowed, and the output stream is still closed when it was opened.
	 */
	private void copyFileToSDCard(File pathOfDrive, InputStream in, String filename){
		OutputStream out = null;
		try {
			out = new FileOutputStream(new File(pathOfDrive,filename));
			copyFile(in, out);						
		    in.close();
		    out.flush();
		    out.close();
		}catch(Exception ex){
			try{
				if(out != null) out.close();
			}catch(IOException e){
			}
		}
	}
	
	private void copyFile(InputStream in, OutputStream out) throws IOException {				
	    byte[] buffer = new byte[1024];
	    
	    int read;	    
	    
	    // The last chunk may be shorter than the buffer, so only the bytes read are written.
	    while ((read = in.read(buffer)) != -1) {	      
	      out.write(buffer, 0, read);
	    }	    	   
	}
	
	/**
	 * Names the file the same way as getLocalFileName but without its exception guard. readLine
	 * strips line breaks, so lines are joined with no separator. Returns "" if the file is absent
	 * or unreadable.
	 */
	private String getLocalXML(File pathOfDrive, String url){
		String xml = "";
		
		String[] s = url.split("/");		
		
		String fileName = s[s.length-1];
		
		File file = new File(pathOfDrive, fileName);
		
		if(file.exists()){
			StringBuilder text = new StringBuilder();
		
			try {
				BufferedReader br = new BufferedReader(new FileReader(file));
				String line;
				
				while ((line = br.readLine()) != null) {
				  text.append(line);
				}
				br.close();
				
				xml = text.toString();
			}catch(IOException e) {
			
			}
		}		
		
		return(xml);
	}
	
	
	public SingleAd(File pathOfDrive, String url){
		this.url = url;
		
		try{			
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost  = new HttpPost(url);
			
			HttpResponse httpResponse = httpClient.execute(httpPost); 
			HttpEntity httpEntity = httpResponse.getEntity();
			content = EntityUtils.toString(httpEntity);
			httpClient.getConnectionManager().shutdown();
			
			complete = content;
			
			// the ad fields are separated by the marker "17658"
			if( ! complete.contains( "17658" )) throw new Exception("Not correct file");
						
			// For example, "A17658B17658C17658D" gives four parts. Fewer than four parts makes
			// parts[3] throw, which moves control to the local-file fallback.
			parts = content.split("17658");
			
			app_name = parts[0];
			
			app_name = app_name.replace("17658", "");
			
			app_url = parts[1];

			app_url = app_url.replace("17658", "");
			
			app_description = parts[2];			

			app_description = app_description.replace("17658", "");
			
			image_url = parts[3];
			
			image_url = image_url.replace("17658", "");

			// Encodes the text with the platform default charset before saving it.
			InputStream is = new ByteArrayInputStream(content.getBytes());
			String localFileName = getLocalFileName(pathOfDrive,url);
			if(!localFileName.equals("")){
			  copyFileToSDCard(pathOfDrive,is,localFileName);
			}		
		}catch(Exception ex){
			try{
				// Fallback path, taken on any network or parse failure above.
				content = getLocalXML(pathOfDrive,url);
				complete = content;
				
				if( ! complete.contains( "17658" )) throw new Exception("Not correct file");
				
				parts = content.split("17658");
				
				app_name = parts[0];
				
				app_name = app_name.replace("17658", "");
				
				app_url = parts[1];
	
				app_url = app_url.replace("17658", "");
				
				app_description = parts[2];			
	
				app_description = app_description.replace("17658", "");
				
				image_url = parts[3];
				
				image_url = image_url.replace("17658", "");
			}catch(Exception exp){
				// Clears every field so that callers never see a partly parsed ad.
				app_name = "";
				app_description = "";
				app_url = "";
				image_url = "";
			}
		}
	}
}
