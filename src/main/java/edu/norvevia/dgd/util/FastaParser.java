package edu.norvevia.dgd.util;

import java.io.File;
import java.io.RandomAccessFile;

public class FastaParser {

	/**
	 * Reads bases start..end, both inclusive and 1-based, from chr<chr>.fa, where lines after the
	 * header hold 50 bases each.
	 */
	public String getSequence(String chr,int start, int end) throws Exception{
		String filename="C:/home/svn/CarpeNovoServices/trunk/CarpeNovoServices/fastaHuman/chr"+chr+".fa";
	       File f = new File(filename);
	       
	       RandomAccessFile raf=new RandomAccessFile(f, "r");
	       try {
	       String line = raf.readLine();
	       int firstRow = line.length()+1;
	 
	       // Map positions to byte offsets, skipping the header line and a line break every 50 bases
	       int stOffset = start/50 -1;
	       start = start+firstRow+stOffset;
	       // With a 20-byte header (firstRow 21), start 50 becomes 71, then 70: the 50th base.
	       if((start-stOffset-firstRow)%50==0){
	    	   start--;
	       }
	       
	       int eOffset = end/50 -1;
	       end = end+firstRow+eOffset;
	       if((end-eOffset-firstRow)%50==0){
	    	   end--;
	       }
	       
	       raf.seek(start);
	       // The length is inclusive of both ends, so start equal to end reads one base. A range
	       // past the file's end returns the bytes up to its end.
	       byte[] b = new byte[end+1-start];
	       int read = raf.read(b,0,end+1-start);
	       return new String(b, 0, Math.max(read, 0));
	       } finally {
	       raf.close();
	       }
	}

	public String getSequence(String chr,int start) throws Exception{
		return getSequence(chr,start,start);
	}
	
}
