/*
 * Builds a genomic window around a variant, fetches its sequence and produces copies in which
 * variant positions are masked. createAmpliconObject sets the window bounds, then the sequence
 * from PrimerDAO parsed by AmpliconXomAnalyzer, then the masked sequence, and returns this
 * instance. The three mask methods walk the sequence base by base, mapping index i to genomic
 * position ampliconStart+i. At the first qualifying variant whose vStart+1 equals that position
 * they rewrite vStop-vStart bases and jump past them; other bases are copied unchanged.
 */
package edu.norvevia.dgd.process.primerCreate;

import java.util.List;

public class AmpliconSeq {
	String chr;
	int ampliconStart=0;
	int ampliconEnd=300000000;
	int bufferUpstream;
	int bufferDownstream;
	String sequence;
	String maskedSeq;
	
	PrimerDAO prDao = new PrimerDAO();
	/**
	 * Extra flank added on each side beyond the 50-base buffers, giving 950 bases per side in all.
	 */
	int majorBuffer  = 900;
	public AmpliconSeq createAmpliconObject (Variation queryVariantObj, String assembly) throws Exception{
		int bufferUp = 50;
		int bufferDown = 50;
				
		int chrSize=0;
		// An empty assembly defaults to hg19.
		if (assembly.length()==0){ assembly = "hg19";}
		chrSize = prDao.getChromSize(queryVariantObj.getvChr(), assembly);
		
		
		// Start clamps at 0: vStart 500 is within 950 so start is 0, while vStart 10000 gives
		// 10000-50-900 = 9050.
		if (queryVariantObj.getVstart()<=majorBuffer+bufferUp) {ampliconStart=0;} 
			else {ampliconStart=queryVariantObj.getVstart()-bufferUp-majorBuffer;}
		
		// End clamps at chrSize when 950 or fewer bases remain past vStop; otherwise vStop 20000
		// gives 20950.
		if ((chrSize-queryVariantObj.getVstop()) <=bufferDown+majorBuffer) 
			{ ampliconEnd=chrSize;} else{ ampliconEnd=queryVariantObj.getVstop()+bufferDown+majorBuffer;}
		bufferUpstream = bufferUp;
		bufferDownstream = bufferDown;
		
		
		
		this.setChr(queryVariantObj.getvChr());
		this.setBufferUpstream(bufferUpstream);
		this.setBufferDownstream(bufferDownstream);
		this.setAmpliconStart(ampliconStart);
		this.setAmpliconEnd(ampliconEnd);
		
	
		
			String ampliconSequence = prDao.getAmpliconSequence (this.getChr(), this.getAmpliconStart(), this.getAmpliconEnd(), assembly);
			
			AmpliconXomAnalyzer xom = new AmpliconXomAnalyzer();
			String sequence = xom.parseRecord(ampliconSequence);
			// Newlines from the parsed record are removed so index i lines up with position
			// ampliconStart+i.
			sequence = sequence.replaceAll("\n", "");
			System.out.println("here is the sequence:"+sequence);
			this.setSequence(sequence);
			
			// maskAmpliconSequence reads chr, bounds and sequence from the fields set above, so it
			// must run after setSequence.
			String maskedSeq = this.maskAmpliconSequence(this, assembly);
			this.setMaskedSeq(maskedSeq);
		
		
		return this;
	}
	
	/**
	 * Same walk as the N masking, but the variant's bases are lowercased instead, and only
	 * variants passed by the caller are used. Trace: ampliconStart 9050 and a variant with vStart
	 * 9059, vStop 9062 match at i=10, so i=10..12 are lowercased and the walk resumes at 13.
	 */
	public String maskAmpliconSequenceForOligo(AmpliconSeq ampliconSeq, List<Variation> variantsIn) throws Exception{
		String value=""; 
		char[] charr = ampliconSeq.getSequence().toCharArray();
		for(int i=0; i<charr.length; i++){
			int j=ampliconSeq.getAmpliconStart()+i;
			int foundVar=0;
			for (Variation v : variantsIn){
				if (	!(v.getVstop()>=ampliconSeq.getAmpliconStart() &&  v.getVstart()<=ampliconSeq.getAmpliconEnd())
				|| ( v.getvClass().equals("insertion") )
				|| (v.getvObserved().contains("LARGEDELETION") )
				|| (v.getvObserved().contains("LARGEINSERTION") ) 
				
				|| v.getVstop()-v.getVstart()<1){ 
				// skip variants outside the amplicon, insertions, large events and zero-length variants
				}else {
					// Only a variant starting at this position counts; one that begins inside a
					// span already masked is never matched because i jumps over it.
					if (v.getVstart()+1==j){
						foundVar=1;
						int variantLength = v.getVstop()-v.getVstart()  ; // Including vStart
						for (int l=1; l<=variantLength && i+l-1<charr.length; l++){
							value=value+String.valueOf(charr[i+l-1]).toLowerCase();
						}
						// Each position keeps its own base, lowercased, up to the sequence's last
						// base. The for-loop adds one more, so the index ends just past the variant.
						i=i+variantLength-1; // Variant length includes one already, shift index by one so the vStop is not missed
					 break;
					}
				} 
			} if (foundVar==0){ 
						value=value+charr[i];}
			
		}
		return value;
	}
	
	
	/**
	 * Writes N for each variant base; unlike the lowercase version there is no end bound, so a
	 * variant running past the sequence end adds Ns beyond its length.
	 */
	public String maskAmpliconSequenceForOligoToN(AmpliconSeq ampliconSeq, List<Variation> variantsIn) throws Exception{
		String value=""; 
		char[] charr = ampliconSeq.getSequence().toCharArray();
		for(int i=0; i<charr.length; i++){
			int j=ampliconSeq.getAmpliconStart()+i;
			int foundVar=0;
			for (Variation v : variantsIn){
				if (	!(v.getVstop()>=ampliconSeq.getAmpliconStart() &&  v.getVstart()<=ampliconSeq.getAmpliconEnd())
				|| ( v.getvClass().equals("insertion") ) 	
				|| (v.getvObserved().contains("LARGEDELETION") )
				|| (v.getvObserved().contains("LARGEINSERTION") ) 
				
				|| v.getVstop()-v.getVstart()<1){ 
				// skip variants outside the amplicon, insertions, large events and zero-length variants
				}else {
					if (v.getVstart()+1==j){
						foundVar=1;
						int variantLength = v.getVstop()-v.getVstart()  ; // Including vStart
						for (int l=1; l<=variantLength; l++){
							value=value+"N";
						}
						i=i+variantLength-1; // Variant length includes one already, shift index by one so the vStop is not missed
					 break;
					}
				} 
			} if (foundVar==0){ 
						value=value+charr[i];}
			
		}
		return value;
	}
	
	
	
	/**
	 * Masks with N using the variants PrimerDAO returns for the amplicon's range. No overlap test
	 * is made here, so every other qualifying variant whose vStart+1 falls on a sequence position
	 * is masked.
	 */
	public String maskAmpliconSequence(AmpliconSeq ampliconSeq, String assembly) throws Exception{
		
		String value="";
		
		if (assembly.length()==0){ assembly = "hg19";}
		
		
			List <Variation> variantsList = prDao.getVariantsWithinRange(ampliconSeq.getChr(), ampliconSeq.getAmpliconStart(), ampliconSeq.getAmpliconEnd(), assembly);
			
		
			char[] charr = ampliconSeq.getSequence().toCharArray();
			for(int i=0; i<charr.length; i++){
				int j=ampliconSeq.getAmpliconStart()+i;
				int foundVar=0;
				for (Variation v : variantsList){
					
					if ( ( v.getvClass().equals("insertion") )
					|| (v.getvObserved().contains("LARGEDELETION") )
					|| (v.getvObserved().contains("LARGEINSERTION") ) 
					
					|| v.getVstop()-v.getVstart()<1){ 
					// skip insertions, large events and zero-length variants
					}else {
						if (v.getVstart()+1==j){
							foundVar=1;
							int variantLength = v.getVstop()-v.getVstart()  ; // Including vStart
							for (int l=1; l<=variantLength; l++){
								value=value+"N";
							}
							// i lands on the last masked base, and the loop's increment then moves
							// past it.
							i=i+variantLength-1; 
							 break;
						}
					} 
				} if (foundVar==0){ 
					value=value+charr[i];
				}
				
			}
			
		return value;
	}
	 
	
	public String getChr() {return chr;}
	public void setChr(String chr) {this.chr = chr;}
	public int getAmpliconStart() {return ampliconStart;	}
	public void setAmpliconStart(int ampliconStart) {this.ampliconStart = ampliconStart;}
	public int getAmpliconEnd() {return ampliconEnd;}
	public void setAmpliconEnd(int ampliconEnd) {this.ampliconEnd = ampliconEnd;}
	public int getBufferUpstream() {return bufferUpstream;}
	public void setBufferUpstream(int bufferUpstream) {	
		this.bufferUpstream = bufferUpstream;
	}
	public int getBufferDownstream() {return bufferDownstream;	}
	public void setBufferDownstream(int bufferDownstream) {this.bufferDownstream = bufferDownstream;	}
	/**
	 * sequence holds the unmasked bases and maskedSeq the N-masked copy; both stay null until
	 * createAmpliconObject or a setter fills them.
	 */
	public String getSequence() {return sequence;	}
	public void setSequence(String sequence) {this.sequence = sequence;}
	public String getMaskedSeq() {return maskedSeq;	}
	public void setMaskedSeq(String maskedSeq) {this.maskedSeq = maskedSeq;}
	
	
	
	
	
}
