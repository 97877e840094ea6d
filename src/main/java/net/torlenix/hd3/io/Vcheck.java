/*
 * Asks a server whether this build, version code 313010, is still current. CheckVersion posts that
 * code, and the libGDX listener passes each outcome to Vresponse, which fills the shared static
 * fields: VCStatus, the latest and minimum version strings and an optional message. A failed or
 * cancelled request puts VCStatus back to 0 so that CheckVersion may send again, until
 * MaxVCattempts attempts are used.
 */
package net.torlenix.hd3.io;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpParametersUtils;

import java.util.HashMap;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.rdr.Util;

public class Vcheck
{
	//status flags: waiting for current version (0), current verion ok (1), update available (2), update required (3), error or offline (4)
	public static int VCStatus = 0;
	public final static int MaxVCattempts = 3;
	public static int CurrVCattempt = 0;
	public static double VCTimer = 0;
	
	public static String LatestV = "";
	public static String MinimumV = "";
	
	public static boolean MessagePresent = false;
	public static String MessageDat = "";
	
	public static void CheckVersion()
	{
		// Sends only while the status is 0 and VCTimer is zero or below; the 30000 set below keeps
		// a retry from going out until VCTimer is lowered again.
		if(VCStatus != 0 || VCTimer > 0){return;}
		HashMap<String, String> parameters = new HashMap<String, String>();
			parameters.put("cv", "313010");//current version (313010 = 3.13.010)

		Net.HttpRequest httpPost = new Net.HttpRequest(Net.HttpMethods.POST);
			httpPost.setUrl(System.getProperty("hd3.server", "http://game.example/hd3/io/") + "hd3v.php");// -Dhd3.server=http://host:port/ takes the place of the address
			httpPost.setContent(HttpParametersUtils.convertHttpParameters(parameters));
		
		CurrVCattempt++;
		VCTimer = MaxVCattempts*10000.0;
		Gdx.net.sendHttpRequest (httpPost, new Net.HttpResponseListener() {
		        public void handleHttpResponse(Net.HttpResponse httpResponse) {
		        	Vresponse(0, httpResponse.getResultAsString());
		        }
		        
		        public void failed(Throwable t) {
		        	Vresponse(1, t.toString());
		        }

		        public void cancelled() {
		        	Vresponse(2, "");
		        }
		    });
	}
	private static void Vresponse(int type, String content)//0 = succes, 1 = failure, 2 = cancelled
	{
		if(type == 0)
		{
			// A reply this short cannot hold the four seed characters plus a payload, so it counts
			// as an error and is not retried.
			if(content.length() < 5){VCStatus = 4;}
			else
			{
				int ivB64 = Msc.FixDecr(content.substring(0, 2)); int keyB64 = Msc.FixDecr(content.substring(2, 4));
				Cry.Init(Cry.SeedToIV(ivB64), Cry.SeedToIV(keyB64));
				String decr = Cry.Decr(content.substring(4, content.length()));
				Cry.Exit();
				if(decr.length() < 13){VCStatus = 4;}
				else
				{
					// The payload holds six digits of the latest version, a separator, six digits
					// of the minimum version and, from index 14, an optional message. A latest of
					// 314010 with a minimum of 313005 gives status 2, since it is newer than
					// 313010 but not required.
					int latestDat = Integer.parseInt(decr.substring(0,6)); int minimumDat = Integer.parseInt(decr.substring(7,13));//% 3.14.010/ % 3.14.010
					if(latestDat<= 313010){VCStatus = 1;}
					else if(minimumDat> 313010){VCStatus = 3;}
					else{VCStatus = 2;}
					LatestV = VersionStr(latestDat);
					MinimumV = VersionStr(minimumDat);
					if(decr.length() > 14)
					{
						MessagePresent = true;
						MessageDat = decr.substring(14);
						Util.Trace("message received ", ""+MessageDat);
					}
				}
			}
		}
		else
		{
			//retry if attempts below maximum
			if(CurrVCattempt == MaxVCattempts){VCStatus = 4;}
			else{VCStatus = 0;}
		}
		Util.Trace("IO ", "version check status = "+VCStatus+" -- latest V = "+LatestV+" -- minimum V = "+MinimumV);
	}
	/**
	 * 313010 splits into 3, 13 and 10, which are padded to two and three digits as 3.13.010.
	 */
	private static String VersionStr(int dat)
	{
		String ver = "";
		int i = (int)Math.floor(dat/100000); ver = ""+i+".";
		i = (int)Math.floor((dat%100000)/1000); if(i<10){ver = ver+"0"+i+".";}else{ver = ver+i+".";}
		i = dat%1000; if(i<10){ver = ver+"00"+i;}else if(i<100){ver = ver+"0"+i;}else{ver = ver+i;}
		return ver;
	}
}
