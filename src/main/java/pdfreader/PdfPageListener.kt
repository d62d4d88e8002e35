package pdfreader

/** The host of a [PageThumbnailAdapter] (the PDF reader). */
interface PdfPageListener
