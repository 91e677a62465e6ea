/*
 * Maps five domain service interfaces and ChatbotLinker to their implementations for Dagger, using
 * abstract @Binds methods. A class that asks for one of these interfaces receives the bound
 * implementation and never names the concrete type. None of these methods carries a scope
 * annotation, so the implementation class decides whether one instance is shared or a new one is
 * built per injection.
 */
package com.lge.support.fifth.application.data.di

import com.lge.support.fifth.application.data.dataResource.ChatbotLinker
import com.lge.support.fifth.application.data.dataResource.ChatbotLinkerImpl
import com.lge.support.fifth.application.domain.ar.ArService
import com.lge.support.fifth.application.domain.ar.ArServiceImpl
import com.lge.support.fifth.application.domain.conversation.ConversationService
import com.lge.support.fifth.application.domain.conversation.ConversationServiceImpl
import com.lge.support.fifth.application.domain.docent.DocentService
import com.lge.support.fifth.application.domain.docent.DocentServiceImpl
import com.lge.support.fifth.application.domain.information.InformationService
import com.lge.support.fifth.application.domain.information.InformationServiceImpl
import com.lge.support.fifth.application.domain.log.LogService
import com.lge.support.fifth.application.domain.log.LogServiceImpl
import com.lge.support.fifth.application.domain.promote.PromoteService
import com.lge.support.fifth.application.domain.promote.PromoteServiceImpl

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class ServiceModule {

    @Binds
    abstract fun bindConversationService(
        conversationServiceImpl: ConversationServiceImpl
    ): ConversationService

    @Binds
    abstract fun bindLogService(
        logServiceImpl: LogServiceImpl
    ): LogService

    @Binds
    abstract fun bindArService(
        arServiceImpl: ArServiceImpl
    ): ArService

    /**
     * ChatbotLinker comes from the data layer package but is bound here with the domain services.
     * Its implementation still needs its own injectable constructor.
     */
    @Binds
    abstract fun bindChatbotLinker(
        chatbotLinkerImpl: ChatbotLinkerImpl
    ): ChatbotLinker

    @Binds
    abstract fun bindDocentService(
        docentServiceImpl: DocentServiceImpl
    ): DocentService

    @Binds
    abstract fun bindInformationService(
        informationServiceImpl: InformationServiceImpl
    ): InformationService

    @Binds
    abstract fun bindPromoteService(
        promoteServiceImpl: PromoteServiceImpl
    ): PromoteService
}
