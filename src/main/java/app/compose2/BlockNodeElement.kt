/*
 * Carries a clip mode, an enabled flag and a block into a BlockNode. a builds a new node holding
 * all three, and b copies the same three into an existing node. key never reaches the node and is
 * used only in equality and hashing.
 */
package app.compose2

internal class BlockNodeElement(
    val mode: ClipMode,
    val enabled: Boolean,
    val block: yn.p_2<v3.o_2, v3.p_2, v3.l_2>,
    val key: Any
) : w2.t0_2<BlockNode>() {
    override fun a(): BlockNode {
        val node = BlockNode(0)
        node.clipMode = mode
        node.enabled = enabled
        node.block = block
        return node
    }

    override fun b(node: BlockNode) {
        node.clipMode = mode
        node.enabled = enabled
        node.block = block
    }

    // Compares mode (by identity), enabled and key; block is not compared.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val blockNodeElement = other as BlockNodeElement
        if (this.mode !== blockNodeElement.mode || this.enabled != blockNodeElement.enabled || key != blockNodeElement.key) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses the same three fields that equals compares, so equal elements always get equal
        // hashes.
        return ((mode.hashCode() * 31) + this.enabled.hashCode()) * 31 + key.hashCode()
    }
}
