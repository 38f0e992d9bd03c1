-- The lab's sample-check database, as SampleIDDBInterfaceDAO writes and reads it.
CREATE DATABASE IF NOT EXISTS DGDSampleCheck;
USE DGDSampleCheck;

CREATE TABLE IF NOT EXISTS reference_snps (
	snp_id varchar(32),
	snp_assay_identifier varchar(64),
	gene_symbol varchar(64),
	gene_name varchar(255),
	context_sequence varchar(1024),
	ncbi_assembly_build int,
	ncbi_assembly_chr varchar(32),
	ncbi_assembly_pos int,
	snp_type varchar(255),
	source varchar(64),
	created datetime,
	modified datetime
);

CREATE TABLE IF NOT EXISTS sample_taqman_analysis_KB (
	experiment_name varchar(255),
	snp_assay_id varchar(64),
	sample_name varchar(255),
	qual decimal(10,3),
	zygosity varchar(32),
	genotype varchar(32),
	created datetime,
	modified datetime
);
