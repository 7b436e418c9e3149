/*
 * Mutable holder pairing an application document with a verified flag and a nullable index.
 */
package app.documents.model;

import com.belrarix.rapidpay.core.data.repository.gateway.document.ApplicationDocument;

public final class DocumentRecord {
    public ApplicationDocument document;
    public boolean isVerified;
    public Integer documentIndex;
}
