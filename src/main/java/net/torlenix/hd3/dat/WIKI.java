/*
 * Holds settings and label tables for producing card list and card page output under
 * NULLLsaves/HD3/wiki/, together with a converter from a libGDX Pixmap to an AWT BufferedImage.
 * The card ID range 1-3599, the parallel ListFiles and ListTitles tables and the two boolean
 * arrays set the scope of that output.
 */
package net.torlenix.hd3.dat;

import com.badlogic.gdx.graphics.Pixmap;

import java.awt.image.BufferedImage;

	public class WIKI
	{
		public static final boolean IsActive = false;
		
		private static final int StartCrdID = 1;
		private static final int EndCrdID = 3599;
		private static boolean ManualRange = false;
		private static boolean CreateLists = true;
		private static boolean RenderImages = true;
		private static boolean SaveAsPNG = false;
		
		/**
		 * CardLists has one slot for each entry of ListFiles and ListTitles, which are parallel
		 * with 31 entries each: the first 22 by card category and the last 9 by race, in the order
		 * of RaceIcons. CardPages has one slot for each card ID up to 3599.
		 */
		private static boolean[] CardLists = new boolean[31];
		private static boolean[] CardPages = new boolean[3600];
		
		private static final String SaveLOC = "NULLLsaves/HD3/wiki/";
		
		/**
		 * A drawing buffer of 864x352 pixels in RGBA8888, the layout that pixmapToBufferedImage
		 * unpacks.
		 */
		private static Pixmap pMap = new Pixmap (864,352,Pixmap.Format.RGBA8888);
		public static Card LocCard = new Card();
		
		public static boolean InitComplete = false;
		public static int Progress = -1;
		
		private static final String[] RaceIcons = {"hu","ca","xy","cc","rv","mt","tm","rd","ar"};
		private static final String[] CardTypes = {"ship","structure","action"};
		private static final String[] Abils = {"passive","played","aura","automatic","exit","activatable","action"};
		private static final String[] Rarities = {"common","uncommon","elite","legendary"};
		
		private static final String[] ListFiles = {"ftr","crs","des","btl","crr","ttn","sup","ind","sci","eng","off","def","spy","wfs","dam","wfa","res","mod","crd","rep","abl","gbl"
													,"hu","ca","xy","cc","rv","mt","tm","rd","ar"};
		private static final String[] ListTitles = {"fighters","cruisers + soldiers","destroyers + warriors","battleships + commanders","carriers","titans","support"
													,"industrials","science ships + scientists","energy structures","offensive structures"
													,"defensive structures","shipyards","warfare structures","damage actions","warfare actions","resource actions"
													,"modding actions","card actions","repair actions","ability actions","global auras"
													,"Human cards","Ca'anian cards","Xyloxi cards","Caes'cix cards","Rivi'i cards","Mith'ri'aeil cards","Technomancers cards","Rift Demon cards","Artifact + Relic cards"};
		
		public static void Updater()
		{
		}
		
		private static void RenderPage(int crd)
		{
		}
		
		
		private static BufferedImage pixmapToBufferedImage(Pixmap p) 
			{
				int w = p.getWidth();
				int h = p.getHeight();
				BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
				int[] pixels = new int[w * h];
				for (int y = 0; y < h; y++) 
				{
					for (int x = 0; x < w; x++) 
					{
						// getPixel returns RGBA8888 packed as 0xRRGGBBAA; the top three bytes move
						// down into 0xRRGGBB and alpha is dropped because the target is
						// TYPE_INT_RGB, e.g. 0x11223344 becomes 0x112233.
						int value = p.getPixel(x, y);
						int R = (value & 0xFF000000) >>> 24;
						int G = (value & 0x00FF0000) >>> 16;
						int B = (value & 0x0000FF00) >>> 8;
						int i = x + (y * w);
							pixels[i] = (R << 16) | (G << 8) | B;
					}
				}
				// All pixels are written in one call with a scan width of w, matching the x + y*w
				// indexing above.
				img.setRGB(0, 0, w, h, pixels, 0, w);
				return img;
			}

		
		private static void RenderList(int list)
		{
		}
		
		private static void Initer()
		{
		}
		
		
	}
