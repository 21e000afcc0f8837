package xml.tree;

/** An item held by a BitMaskNode. */
public interface NodeItem {
}
