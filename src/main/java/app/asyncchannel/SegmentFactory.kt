/*
 * Builds the segment that follows prev with the given id, reusing prev's channel and starting at 0
 * pointers; one shared instance serves all callers.
 */
package app.asyncchannel

internal class SegmentFactory : (Long, ChannelSegment<Any?>) -> ChannelSegment<Any?> {
    override operator fun invoke(id: Long, prev: ChannelSegment<Any?>): ChannelSegment<Any?> {
        return ChannelSegment(id, prev, prev.channel!!, 0)
    }

    companion object {
        val instance = SegmentFactory()
    }
}
