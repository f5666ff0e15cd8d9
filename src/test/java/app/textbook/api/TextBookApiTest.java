/*
 * Runs the textbook endpoints of TextBookApi and TormeVelApi against a local test server, through
 * a Retrofit client built with Gson and RxJava 2 adapters. The list calls check what the server
 * returns for a class type and for one book. Two uploads of book 8101's progress are then read
 * back through the download call, which should return only the newer one, and nothing for another
 * student.
 */
package app.textbook.api;

import static org.junit.Assert.assertEquals;

import com.evdanix.cyleria.api.TormeVelApi;
import com.evdanix.cyleria.entity.TBookRecordEntity;
import com.evdanix.cyleria.entity.TBookUploadEntity;
import com.evdanix.cyleria.entity.TextBookEntity;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import stubserver.StubServer;

/**
 * Class textbooks through the app's TextBookApi and TormeVelApi: the books of a class
 * type, and a book's reading progress sent as the textbook reader uploads it and fetched back, the
 * newest upload of a book replacing the older one.
 */
@RunWith(RobolectricTestRunner.class)
public class TextBookApiTest {

    private StubServer server;
    private Retrofit retrofit;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        // Each test builds its own client, and every call is made blocking with blockingFirst, so
        // the assertions run in order.
        retrofit = new Retrofit.Builder().baseUrl("http://api.learnsite.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Builds the upload body: a JSON array holding one record for student 5001, with the book id
     * used as both the studied-book id and the book id, and a total length of 40 that the download
     * must return unchanged.
     */
    private static String record(int bookId, int progress, int maxProgress) {
        TBookUploadEntity upload = new TBookUploadEntity();
        upload.setStudentId(5001);
        upload.setStudyTbookId(bookId);
        upload.setBookId(bookId);
        upload.setProgress(progress);
        upload.setMaxProgress(String.valueOf(maxProgress));
        upload.setTotalLenght(40);
        return new Gson().toJson(Collections.singletonList(upload));
    }

    @Test
    public void booksOfTheClassTypeAndTheirReadingProgressRoundTrip() {
        TextBookApi books = retrofit.create(TextBookApi.class);
        List<TextBookEntity> list = books.getOnlineBookList(7001, 21, 1).blockingFirst().getResInfo();
        assertEquals(2, list.size());
        assertEquals("Accounting basics", list.get(0).getTitle());
        assertEquals(1, books.getOnlineBook(22).blockingFirst().getResInfo().size());

        TormeVelApi api = retrofit.create(TormeVelApi.class);
        // One millisecond before the uploads, so both of them fall after the download's time
        // bound.
        long before = System.currentTimeMillis() - 1;
        assertEquals(0, api.uploadClassTBookRecord(1001, record(8101, 12, 30)).blockingFirst().getState());
        // Same book with higher progress and maximum: the download must show 20 and 35, not 12 and
        // 30.
        assertEquals(0, api.uploadClassTBookRecord(1001, record(8101, 20, 35)).blockingFirst().getState());
        List<TBookRecordEntity> back = api.downLoadTbookRecord(5001, before).blockingFirst().getResInfo();
        assertEquals(1, back.size());
        assertEquals(8101, (int) back.get(0).getStudyTbookId());
        assertEquals(20, back.get(0).getProgress());
        assertEquals("35", back.get(0).getMaxProgress());
        assertEquals(40, back.get(0).getTotalLenght());
        // Student 5002 uploaded nothing, so its list is empty.
        assertEquals(0, api.downLoadTbookRecord(5002, before).blockingFirst().getResInfo().size());
    }
}
