package app.ui;

import java.util.ArrayList;

// 관리자 프레임 테이블

public final class AdminFrame extends Layout {


    public static final ArrayList registry = new ArrayList();

    public InfoTable tableView;
    // 정보 테이블

    public ScrollPane tableSource;

    public PlayerLogModel tableData;
    // 테이블 데이터 모델


    public AdminFrame() {
        this.setName("adminframe-table");
        // The table name carries a leading slash, unlike the frame's own name.
        String headerName = "/adminframe-table";

        this.tableData = new PlayerLogModel();

        this.tableView = new InfoTable(this.tableData);
        this.tableView.setName(headerName);
        this.tableView.setHeaderVisible(true);
        this.tableView.build();
        // 테이블 빌드 호출

        this.tableSource = new ScrollPane(this.tableView);


        // tableSource goes into both groups of the layout, the vertical and the horizontal one.
        this.setTop(this.sequentialGroup().add(this.wrap(this.tableSource)));
        this.setHorizontalGroup(this.parallelGroup().add(this.wrap(this.tableSource)));
    }
}
