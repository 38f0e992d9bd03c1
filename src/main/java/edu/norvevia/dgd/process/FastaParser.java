package edu.norvevia.dgd.process;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * Reads bases from a per-chromosome FASTA file laid out as one header line followed by rows of 60
 * bases, each ending in a single newline.
 */
public class FastaParser {
	
	String fastaDirectory = "."+File.separator;
	int speciesTypeKey = 3;

	public FastaParser(int speciesTypeKey){
		this.speciesTypeKey = speciesTypeKey;
	}
	
	public FastaParser(String fastaDirectory){
		this.fastaDirectory = fastaDirectory;
	}
	
	public FastaParser(String fastaDirectory, int speciesTypeKey){
		this.speciesTypeKey = speciesTypeKey;
		this.fastaDirectory = fastaDirectory;
	}
	
	
	
	/**
	 * Returns the bases from start to end inclusive, 1-based. Positions below 1 are raised to 1.
	 * The file name is the directory joined directly to "chr" + chr + ".fa", so the directory must
	 * end with a separator.
	 */
	public String getSequence(String chr, int start, int end) throws Exception { 
		 
	       String filename = fastaDirectory+"chr"+chr+".fa";
	       		if (start < 1){start = 1;}
	       			if (end < 1){end = 1;}
	       		
		        File f = new File(filename);
		        RandomAccessFile raf = new RandomAccessFile(f, "r");
		        try {
		        String line = raf.readLine();
		       
		        // offset past the header line, then one newline per 60-base row
		        int firstRow = line.length()+1;
		        
		        
		        // start/60 - 1 is the count of newlines before start less one. With a 5-character
		        // header, firstRow is 6 and start 61 maps to byte 61+6+0 = 67.
		        int stOffset = start / 60 - 1;
		        
		        start = start+firstRow+stOffset;
		        
		        	if ((start-stOffset-firstRow) %60==0){
		        		start--;
		        	}
		     	 
		        
		        
		        int eOffset = end / 60 - 1;
		        end = end+firstRow+eOffset;
		        
		        if ((end-eOffset-firstRow) %60==0){
	        		end--;
	        	}
		        
		      
		        // Byte offsets come from the row arithmetic above. A file with rows other than 60
		        // bases, or with CRLF line ends, reads the wrong bytes.
		        raf.seek(start);
		       
		        // The span can include newline bytes when the range crosses a row boundary. They
		        // are returned as-is. A range past the file's end returns the bytes up to its end.
		        byte[] b = new byte [end+1-start];
		        int read = raf.read(b, 0, end+1-start);
		        
		        return new String(b, 0, Math.max(read, 0));
		        } finally {
		        raf.close();
		        }
	   
	   		
	}
	
	public String getSequence(String chr, int start) throws Exception { 
		return getSequence(chr,start,start);
	}
	
	
	public String getFastaDirectory() {
		return fastaDirectory;
	}

	public void setFastaDirectory(String fastaDirectory) {
		this.fastaDirectory = fastaDirectory;
	}


	public int getSpeciesTypeKey() {
		return speciesTypeKey;
	}


	public void setSpeciesTypeKey(int speciesTypeKey) {
		this.speciesTypeKey = speciesTypeKey;
	}
	
	
	
	
	
	

 
}
