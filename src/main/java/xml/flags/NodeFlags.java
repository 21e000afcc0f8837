/*
 * Declares one int constant for each power of two from 0x1 through 0x4000, so all fifteen OR
 * together into a mask whose bits never overlap.
 */
package xml.flags;

public interface NodeFlags
{	
	int NODE_FLAG_512 = 0x200;
	
	int NODE_FLAG_1024 = 0x400;
	
	int NODE_FLAG_2048 = 0x800;
	
	int NODE_FLAG_4096 = 0x1000;
	
	int NODE_FLAG_32 = 0x20;
	
	int NODE_FLAG_8 = 0x8;
	
	int NODE_FLAG_1 = 0x1;
	
	int NODE_FLAG_8192 = 0x2000;
	
	int NODE_FLAG_16 = 0x10;
	
	int NODE_FLAG_2 = 0x2;
	
	int NODE_FLAG_128 = 0x80;
	
	int NODE_FLAG_64 = 0x40;
	
	int NODE_FLAG_4 = 0x4;
	
	int NODE_FLAG_16384 = 0x4000;
	
	int NODE_FLAG_256 = 0x100;
}
