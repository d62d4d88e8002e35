package com.garreno.persistence.model

/**
 * Annotations of a PDF lesson as the backend stores them; the app passes them through unread.
 */
class PDFAnnotation
