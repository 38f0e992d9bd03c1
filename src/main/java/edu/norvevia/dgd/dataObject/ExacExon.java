/*
 * Adds no members to Exon; ExacTranscript holds its exons as this type.
 */
package edu.norvevia.dgd.dataObject;

public class ExacExon extends Exon {

}
