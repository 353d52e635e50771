package app.core

/**
 * Quote fields exposed per instrument, each as a stream or a flow.
 */
public interface QuoteStreams {
    public val symbolStream: QuoteStream
    public val titleStream: QuoteStream
    public val digitsFlow: QuoteFlow
    public val highPrice: QuoteStream
    public val lowFlow: QuoteStream
    public val closeFlow: QuoteFlow
    public val openFlow: QuoteFlow
    public val statusFlow: QuoteFlow
    public val bidPrice: QuoteFlow
    public val askPrice: QuoteFlow
    public val lastPrice: QuoteStream
    public val tickFlow: QuoteStream
    public val volumeStream: QuoteStream
    public val spreadFlow: QuoteFlow
    public val changeFlow: QuoteFlow
}
