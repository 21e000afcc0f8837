/*
 * Abstract node type whose subclasses accept bit sets and item lists, and provide copying and an
 * emptiness check.
 */
package xml.tree;

import java.util.BitSet;
import java.util.List;

public abstract class BitMaskNode
{	
	public abstract void setMasks(BitSet[] masks);
	
	public abstract void setFlags(BitSet flags);
	
	public abstract void setItems(List<NodeItem> items);
	
	public abstract void setMask(BitSet mask);
	
	public abstract BitMaskNode copy();
	
	public abstract boolean isEmpty();
}
