/*
 * Glide app module that swaps Glide's URL loader for one backed by an OkHttp client. The client is
 * built with the platform's default trust managers, so every image fetch by URL goes through
 * OkHttp.
 */
package com.belrarix.rapidpay.core.glide

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl

import java.io.InputStream
import java.security.KeyStore

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import com.bumptech.glide.module.AppGlideModule

import okhttp3.OkHttpClient

class RpGlideModule : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val client: OkHttpClient
        try {
            // Platform default trust store
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore makes the factory load the system's default trust anchors.
            trustManagerFactory.init(null as KeyStore?)
            val trustManagers = trustManagerFactory.trustManagers
            val sslContext = SSLContext.getInstance("SSL")
            sslContext.init(null, trustManagers, java.security.SecureRandom())
            val sslSocketFactory = sslContext.socketFactory
            // OkHttp needs the X509TrustManager next to the socket factory, and the cast takes the
            // first manager from the default factory as that one.
            client = OkHttpClient.Builder()
                .sslSocketFactory(sslSocketFactory, trustManagers[0] as X509TrustManager)
                .build()
        } catch (e: Exception) {
            // Any setup failure is rethrown unchecked, so Glide's registration fails instead of
            // keeping its default loader.
            throw RuntimeException(e)
        }
        // replace drops every existing GlideUrl-to-InputStream loader, so all GlideUrl loads use
        // this client.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(client))
    }
}
