/*
 * Connects the app to a chatbot service. Requests go out through the chatbot repository, and
 * answers are pushed into one shared flow. A collector started at construction turns each answer
 * into store state and screen navigation. A deque records the queries of the current conversation,
 * so that a "break" request can reset the server session and the queries can be sent again. The
 * store's responseLoading flag is raised while a query is out and cleared in finally blocks. Page
 * type, page id, user age and exhibit sequence are mutable fields that the request body's wire
 * shape has no place for.
 */
package com.lge.support.fifth.application.data.dataResource

import com.example.core_chatbot.data.ChatbotRepo
import com.example.core_chatbot.model.ChatRequestBody
import com.example.core_chatbot.model.ResponseData
import com.example.core_cloi.CloiRepository
import com.example.googlecloudmanager.data.GoogleCloudRepositoryImpl
import com.lge.support.fifth.application.domain.model.ChatQueryItem
import com.lge.support.fifth.application.domain.model.CloiBaseRobotIDFactory
import com.lge.support.fifth.application.domain.model.ResponseResult
import com.lge.support.fifth.application.domain.model.Store
import com.lge.support.fifth.application.domain.navigator.AppComposeNavigator
import com.lge.support.fifth.application.domain.navigator.NavRoute
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

/**
 * One shared instance. Its coroutines run on an IO scope with a SupervisorJob, so one failing
 * child does not cancel its siblings, including the answer collector started in init.
 */
@Singleton
class ChatbotLinkerImpl @Inject constructor(
    @Named("chatbot") private val chatRepository: ChatbotRepo,
    private val googleRepository: GoogleCloudRepositoryImpl,
    private val appComposeNavigator: AppComposeNavigator,
    cloiRepository: CloiRepository,
) : ChatbotLinker {
    /**
     * LinkerState exposed to callers. Every method changes it only through update with a copy
     * lambda.
     */
    override val externalDataStore = Store(LinkerState())

    /**
     * The unbounded extra buffer keeps tryEmit from failing for lack of space while the collector
     * is busy. A null item is also meaningful: it sends the collector to the promote branch.
     */
    private val responseDataFlow = MutableSharedFlow<ResponseData?>(extraBufferCapacity = Int.MAX_VALUE)
    /**
     * Conversation history in send order. A last item whose inType is "param" blocks new
     * requestQuery calls, and requery drops the last item and replays the rest.
     */
    private val chatQueryItemQueue = ArrayDeque<ChatQueryItem>()
    /**
     * The last coroutine started by requestQuery, which breakQuery cancels and waits for.
     */
    private var queryJob: Job? = null
    private val queryMutex = Mutex()

    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Set to true just before replayed answers are emitted. The collector passes it to navigate,
     * and the navigate callback sets it back to false.
     */
    private var isRequery = false
    private val robotIDFactory = CloiBaseRobotIDFactory()
    /**
     * Built once from the building index. Its session id and chat domain and user ids go into
     * every request, so all calls share one server session.
     */
    private val robotId = robotIDFactory.create(cloiRepository.getBuildingIndex())
    private var chatUserAge = ""
    /**
     * Only "speech" or "standard" are ever stored here, because setPageType maps anything else to
     * "standard".
     */
    private var pageType = "standard"
    private var pageId = ""
    /**
     * Replaced from the custom code id of each answer whose inType is not "break".
     */
    private var exhibitSeq = ""

    init {
        // The collector must be running from construction, or answers emitted before a subscriber
        // exists would be lost.
        handleQueryResult()
    }

    override val sharedResponseData = responseDataFlow.filterNotNull().shareIn(coroutineScope, SharingStarted.Eagerly)

    /**
     * The queue is emptied first, so hasRemainingQueries is false as soon as this returns. The
     * break goes through the flow-based breakChat, whose replies are only logged.
     */
    override fun breakQuery() {
        chatQueryItemQueue.clear()
        Timber.i("chatQueryItemQueue: $chatQueryItemQueue")
        chatRepository.breakChat(
            ChatRequestBody(
                domain_id = robotId.chat.domainId,
                in_str = "break",
                in_type = "break",
                session_id = robotId.sessionId,
                parameters = ChatRequestBody.ChatRequestParameter(
                    user_id = robotId.chat.userId
                )
            )
        ).onEach { responseData ->
            Timber.i("[CHATBOT] quit($responseData)")
        }.launchIn(coroutineScope)

        // Joining the cancelled job before resetting keeps a requestQuery launch that is still
        // running from setting isQueryRunning back to true after the reset.
        coroutineScope.launch {
            queryJob?.cancelAndJoin()
            externalDataStore.update {
                it.copy(responseLoading = false, queryRawStr = "", inStr = "")
            }
        }
    }

    override fun breakQuerySequential(
        inStr: String,
        rawStr: String
    ) {
        // The history is replaced by this single item, so a later requery drops it and replays
        // nothing.
        chatQueryItemQueue.clear()
        chatQueryItemQueue.addLast(ChatQueryItem(rawStr, inStr))
        coroutineScope.launch(Dispatchers.IO) {
            externalDataStore.update {
                it.copy(
                    responseLoading = false,
                    queryRawStr = "",
                    inStr = ""
                )
            }
            // The first "break" request resets the server session, and its reply is ignored. If
            // either request throws, the finally block still clears the flags, and the exception
            // ends this launch.
            try {
                chatRepository.suspendQuery(
                    ChatRequestBody(
                        domain_id = robotId.chat.domainId,
                        in_str = "break",
                        session_id = robotId.sessionId,
                        parameters = ChatRequestBody.ChatRequestParameter(
                            user_id = robotId.chat.userId
                        )
                    )
                )
                // Unlike the break request, the real input carries the current language code and
                // the raw text to display.
                val responseData = chatRepository.suspendQuery(
                    ChatRequestBody(
                        domain_id = robotId.chat.domainId,
                        in_str = inStr,
                        session_id = robotId.sessionId,
                        parameters = ChatRequestBody.ChatRequestParameter(
                            user_id = robotId.chat.userId,
                            lang = googleRepository.language.toLocalString(),
                            raw_str = rawStr
                        )
                    )
                )
                // Running is reported only between this update and the finally block, so observers
                // see it briefly around the emit.
                externalDataStore.update {
                    it.copy(
                        responseLoading = true,
                        queryRawStr = rawStr,
                        inStr = inStr
                    )
                }
                // A null answer is emitted too, which sends the collector to the promote branch.
                responseDataFlow.tryEmit(responseData)
                Timber.i("[CHATBOT] result($responseData)")
            } finally {
                externalDataStore.update {
                    it.copy(
                        responseLoading = false,
                        queryRawStr = "",
                        inStr = ""
                    )
                }
            }
        }
    }

    /**
     * Example: with a queue of [A, B, C], C is removed, a break is sent, then A and B are sent
     * again and both answers are emitted. With an empty queue, only the break is sent.
     */
    override suspend fun requery() {
        Timber.i("requery::lists $chatQueryItemQueue")

        chatQueryItemQueue.removeLastOrNull()

        externalDataStore.update {
            it.copy(
                responseLoading = false,
                queryRawStr = "",
                inStr = ""
            )
        }
        try {
            Timber.i("requery::start break")
            chatRepository.suspendQuery(
                ChatRequestBody(
                    domain_id = robotId.chat.domainId,
                    in_str = "break",
                    session_id = robotId.sessionId,
                    parameters = ChatRequestBody.ChatRequestParameter(
                        user_id = robotId.chat.userId
                    )
                )
            )
            Timber.i("requery::end break")
            // The items are sent one at a time, each awaited, so the server receives them in their
            // original order.
            synchronized(chatQueryItemQueue) { chatQueryItemQueue.toList() }.forEach { queryItem ->
                Timber.i("requery::start query $queryItem")
                val tempResponseData = chatRepository.suspendQuery(
                    ChatRequestBody(
                        domain_id = robotId.chat.domainId,
                        in_str = queryItem.inStr,
                        in_type = queryItem.inType,
                        session_id = robotId.sessionId,
                        parameters = ChatRequestBody.ChatRequestParameter(
                            user_id = robotId.chat.userId,
                            lang = googleRepository.language.toLocalString(),
                            raw_str = queryItem.display
                        )
                    )
                )
                tempResponseData?.let { responseData ->
                    Timber.i("requery::end query $responseData")
                    // The flag is set before the emit so that the collector sees it when it
                    // decides on navigation.
                    isRequery = true
                    responseDataFlow.tryEmit(responseData)
                    externalDataStore.update {
                        it.copy(
                            responseLoading = true,
                            queryRawStr = queryItem.display,
                            inStr = queryItem.inStr
                        )
                    }
                }
            }
        } finally {
            externalDataStore.update {
                it.copy(
                    responseLoading = false,
                    queryRawStr = "",
                    inStr = ""
                )
            }
        }
    }

    /**
     * Resets the session, then sends queryItem and paramItem in that order. Only paramItem's
     * answer is emitted, and the queue is left unchanged.
     */
    override suspend fun requestQueryParamSequential(queryItem: ChatQueryItem, paramItem: ChatQueryItem) {
        val lists = listOf(queryItem, paramItem)
        Timber.i("requestQueryParamSequential::lists $lists")
        var requeryResponseData: ResponseData?
        externalDataStore.update {
            it.copy(
                responseLoading = false,
                queryRawStr = "",
                inStr = ""
            )
        }
        try {
            Timber.i("requestQueryParamSequential::start break")
            chatRepository.suspendQuery(
                ChatRequestBody(
                    domain_id = robotId.chat.domainId,
                    in_str = "break",
                    session_id = robotId.sessionId,
                    parameters = ChatRequestBody.ChatRequestParameter(
                        user_id = robotId.chat.userId
                    )
                )
            )
            Timber.i("requestQueryParamSequential::end break")
            lists.forEachIndexed { index, chatQueryItem ->
                Timber.i("requestQueryParamSequential::start query $chatQueryItem")
                val tempResponseData = chatRepository.suspendQuery(
                    ChatRequestBody(
                        domain_id = robotId.chat.domainId,
                        in_str = chatQueryItem.inStr,
                        in_type = chatQueryItem.inType,
                        session_id = robotId.sessionId,
                        parameters = ChatRequestBody.ChatRequestParameter(
                            user_id = robotId.chat.userId,
                            lang = googleRepository.language.toLocalString(),
                            raw_str = chatQueryItem.display
                        )
                    )
                )
                // This holds only the current answer. If paramItem's answer is null, nothing is
                // emitted and the store is not marked as running.
                requeryResponseData = tempResponseData
                requeryResponseData?.let { responseData ->
                    Timber.i("requestQueryParamSequential::end query $responseData")
                    // Only the last item's answer is emitted: index 1 of the two-item list, which
                    // is paramItem.
                    if (index == lists.lastIndex) {
                        responseDataFlow.tryEmit(responseData)
                        externalDataStore.update {
                            it.copy(
                                responseLoading = true,
                                queryRawStr = chatQueryItem.display,
                                inStr = chatQueryItem.inStr
                            )
                        }
                    }
                }
            }
        } finally {
            externalDataStore.update {
                it.copy(
                    responseLoading = false,
                    queryRawStr = "",
                    inStr = ""
                )
            }
        }
    }

    override fun requestQuery(
        inStr: String,
        inType: String,
        rawStr: String,
        onFailure: () -> Unit
    ) {
        // This check runs on the caller's thread before any coroutine starts. Once the last
        // recorded item is a "param" input, every further request is dropped until the queue is
        // cleared.
        val lastItem = chatQueryItemQueue.lastOrNull()
        if (lastItem != null) {
            val lastIsParam = lastItem.inType == "param"
            if (lastIsParam) {
                Timber.e("LAST PARAM ignore chatbot request")
                return
            }
        }
        queryJob = coroutineScope.launch {
            // While a query is marked as running, the launch returns before queueing, so the
            // dropped request leaves no trace in the history.
            val alreadyRunning = queryMutex.withLock {
                val running = externalDataStore.read { it.responseLoading }
                if (!running)
                    externalDataStore.update {
                        it.copy(responseLoading = true)
                    }
                running
            }
            if (alreadyRunning)
                return@launch
            // The item is queued only after it passes the running check, so the history lists only
            // requests that were actually sent.
            synchronized(chatQueryItemQueue) { chatQueryItemQueue.addLast(ChatQueryItem(rawStr, inStr, inType)) }
            val requestBody = ChatRequestBody(
                domain_id = robotId.chat.domainId,
                in_str = inStr, in_type = inType,
                session_id = robotId.sessionId,
                parameters = ChatRequestBody.ChatRequestParameter(
                    user_id = robotId.chat.userId,
                    lang = googleRepository.language.toLocalString(),
                    raw_str = rawStr
                )
            )
            externalDataStore.update {
                it.copy(
                    responseLoading = true,
                    queryRawStr = rawStr,
                    inStr = inStr
                )
            }
            // Answers are forwarded with a suspending emit. Collection runs in a child coroutine
            // of queryJob, so cancelling queryJob also stops that collection.
            chatRepository.query(requestBody).buffer().onEach {
                Timber.i("requestQuery::response($it)")
                if (it is ResponseData) responseDataFlow.emit(it) else onFailure()
            }.launchIn(this)
        }
    }

    /**
     * True while any conversation item is recorded, including the single item left by
     * breakQuerySequential.
     */
    override fun hasRemainingQueries() = chatQueryItemQueue.isNotEmpty()
    override fun setChatUserAge(age: String) {
        chatUserAge = age
    }

    override fun setPageType(pageType: String) {
        // Example: "speech" is kept, while "kiosk" or an empty string becomes "standard".
        this.pageType = if (listOf("speech", "standard").contains(pageType)) {
            pageType
        } else {
            "standard"
        }
    }

    override fun setPageId(pageId: String) {
        this.pageId = pageId
    }

    // Retries every 3 seconds until the chatbot answers.
    override suspend fun connectCheck() {
        // A "break" request serves as a probe. Only a successful reply marks the store as
        // connected.
        try {
            chatRepository.suspendQuery(
                ChatRequestBody(
                    domain_id = robotId.chat.domainId,
                    in_str = "break",
                    session_id = robotId.sessionId,
                    parameters = ChatRequestBody.ChatRequestParameter(
                        user_id = robotId.chat.userId
                    )
                )
            ) ?: throw IllegalStateException("chatbot did not answer")
            externalDataStore.update { it.copy(responseLoading = false, connection = true) }
        } catch (e: Exception) {
            Timber.e(e)
            // Waits 3000 ms and then calls itself again. If the caller is cancelled, delay throws
            // and the retries stop.
            delay(3000)
            connectCheck()
        }
    }

    /**
     * Each non-null answer is applied to the store, may update exhibitSeq, and may trigger
     * navigation. A null answer can only lead to the promote screen.
     */
    private fun handleQueryResult() {
        responseDataFlow
            .buffer()
            .onEach { responseData ->
                responseData?.let { rData ->
                    val responseResult = ResponseResult(rData)
                    externalDataStore.update { it.copy(responseResult = responseResult) }
                    if (responseResult.inType != "break")
                        // An answer with no custom code id clears the sequence to an empty string,
                        // and later requests send it that way.
                        exhibitSeq = responseResult.customCode.id ?: ""

                    // Example: a page of "chat_main" keeps the current screen. A page of "product"
                    // with a null or empty action navigates to "product".
                    if (!responseResult.page.contains("chat") && responseResult.customCode.action.isNullOrEmpty())
                        appComposeNavigator.navigate(responseResult.page, isRequery) {
                            isRequery = false
                        }
                } ?: run {
                    // Only the state "promote_n" leads to navigation, and every other promote
                    // state leaves the screen as it is.
                    when (externalDataStore.read { it.promoteState }) {
                        "promote_n" -> appComposeNavigator.navigate(NavRoute.Promote1.route, isRequery) {
                            isRequery = false
                        }
                    }
                }
            }.launchIn(coroutineScope)
    }
}
