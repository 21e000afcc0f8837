/*
 * Declares single-bit int constants, each a distinct power of two, so any set of them combines
 * with OR into one mask without overlapping bits.
 */
package xml.flags;

/**
 * Bits 0x40, 0x80, 0x8000 and 0x100000 have no constant here.
 */
public interface AccessFlags
{	
	int FLAG_16 = 0x10;
	
	int FLAG_8 = 0x8;
	
	int FLAG_8192 = 0x2000;
	
	int FLAG_16384 = 0x4000;
	
	int FLAG_2048 = 0x800;
	
	int FLAG_32 = 0x20;
	
	int FLAG_512 = 0x200;
	
	int FLAG_4 = 0x4;
	
	int FLAG_33554432 = 0x2000000;
	
	int FLAG_8388608 = 0x800000;
	
	int FLAG_1024 = 0x400;
	
	int FLAG_131072 = 0x20000;
	
	int FLAG_2 = 0x2;
	
	int FLAG_262144 = 0x40000;
	
	int FLAG_65536 = 0x10000;
	
	int FLAG_4194304 = 0x400000;
	
	int FLAG_2097152 = 0x200000;
	
	int FLAG_1 = 0x1;
	
	int FLAG_524288 = 0x80000;
	
	int FLAG_16777216 = 0x1000000;
	
	int FLAG_4096 = 0x1000;
	
	int FLAG_256 = 0x100;
}
