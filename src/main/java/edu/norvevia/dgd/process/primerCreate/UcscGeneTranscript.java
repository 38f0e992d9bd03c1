package edu.norvevia.dgd.process.primerCreate;

/**
 * A transcript of a UcscGene; nothing is kept in it yet.
 */
public class UcscGeneTranscript {

}
