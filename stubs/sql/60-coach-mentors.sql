-- Mentors (app/mentors/MentorsScreen.kt over MentorsViewModel): mentor profiles, bookings and their
-- notes; rpc mentors_search (verified mentors), my_mentoring (the caller's bookings on either side,
-- with the notes they may read), mentor_note_add, mentor_review and mentor_report.

create table if not exists public.mentor_profiles (
  user_id          uuid primary key references auth.users on delete cascade default auth.uid(),
  name             text not null default '',
  headline         text not null default '',
  bio              text,
  topics           text[] not null default '{}',
  languages        text[] not null default '{}',
  years_experience int,
  session_minutes  int not null default 30,
  accepts_minors   boolean not null default false,
  verified         boolean not null default false,
  created_at       timestamptz not null default now()
);
alter table public.mentor_profiles enable row level security;
create policy mentor_profiles_read on public.mentor_profiles for select to authenticated
  using (verified or user_id = auth.uid());
create policy mentor_profiles_own on public.mentor_profiles for all to authenticated
  using (user_id = auth.uid()) with check (user_id = auth.uid() and not verified);

create table if not exists public.mentor_bookings (
  id           uuid primary key default gen_random_uuid(),
  mentor_id    uuid not null references auth.users on delete cascade,
  mentee_id    uuid not null references auth.users on delete cascade default auth.uid(),
  topic        text not null default '',
  message      text,
  starts_at    timestamptz not null,
  duration_min int not null default 30,
  status       text not null default 'requested',
  created_at   timestamptz not null default now()
);
alter table public.mentor_bookings enable row level security;
create policy mentor_bookings_parties on public.mentor_bookings for select to authenticated
  using (auth.uid() in (mentor_id, mentee_id));

create table if not exists public.mentor_notes (
  id         uuid primary key default gen_random_uuid(),
  booking_id uuid not null references public.mentor_bookings on delete cascade,
  author_id  uuid not null references auth.users on delete cascade default auth.uid(),
  body       text not null,
  shared     boolean not null default false,
  created_at timestamptz not null default now()
);
alter table public.mentor_notes enable row level security;
create policy mentor_notes_read on public.mentor_notes for select to authenticated
  using (author_id = auth.uid() or (shared and exists (select 1 from public.mentor_bookings b
         where b.id = booking_id and auth.uid() in (b.mentor_id, b.mentee_id))));

-- A mentee's rating of a completed session, once per booking.
create table if not exists public.mentor_reviews (
  id          uuid primary key default gen_random_uuid(),
  booking_id  uuid not null unique references public.mentor_bookings on delete cascade,
  reviewer_id uuid not null references auth.users on delete cascade default auth.uid(),
  mentor_id   uuid not null references auth.users on delete cascade,
  rating      int not null check (rating between 1 and 5),
  comment     text,
  created_at  timestamptz not null default now()
);
alter table public.mentor_reviews enable row level security;
create policy mentor_reviews_read on public.mentor_reviews for select to authenticated using (true);

-- A mentor's offered times; the Find tab's request form picks one (Mentor.slots).
create table if not exists public.mentor_slots (
  id           uuid primary key default gen_random_uuid(),
  mentor_id    uuid not null references auth.users on delete cascade default auth.uid(),
  starts_at    timestamptz not null,
  duration_min int not null default 30
);
alter table public.mentor_slots enable row level security;
create policy mentor_slots_read on public.mentor_slots for select to authenticated using (true);
create policy mentor_slots_own on public.mentor_slots for all to authenticated
  using (mentor_id = auth.uid()) with check (mentor_id = auth.uid());

-- MentorSearch {is_minor, institutions, rows}: verified mentors whose name, headline or topics
-- match p_q (any when null), and who list p_topic (any when null), by name, each with its future
-- slots; p_org is not kept here.
create or replace function public.mentors_search(p_q text, p_topic text, p_org uuid, p_limit int, p_offset int)
returns jsonb language sql stable set search_path = public as $$
  select jsonb_build_object('is_minor', false, 'institutions', '[]'::jsonb, 'rows', coalesce(jsonb_agg(r order by r->>'name'), '[]'::jsonb))
    from (select jsonb_build_object('user_id', m.user_id, 'name', m.name, 'headline', m.headline, 'bio', m.bio,
                   'topics', to_jsonb(m.topics), 'languages', to_jsonb(m.languages),
                   'years_experience', m.years_experience, 'session_minutes', m.session_minutes,
                   'accepts_minors', m.accepts_minors, 'verified', m.verified,
                   'rating', (select round(avg(v.rating)::numeric, 1) from public.mentor_reviews v where v.mentor_id = m.user_id),
                   'ratings', (select count(*) from public.mentor_reviews v where v.mentor_id = m.user_id),
                   'sessions', (select count(*) from public.mentor_bookings b where b.mentor_id = m.user_id and b.status = 'completed'),
                   'is_me', m.user_id = auth.uid(),
                   'slots', (select coalesce(jsonb_agg(jsonb_build_object('id', t.id, 'starts_at', t.starts_at,
                               'duration_min', t.duration_min) order by t.starts_at), '[]'::jsonb)
                               from public.mentor_slots t where t.mentor_id = m.user_id and t.starts_at > now())) as r
            from public.mentor_profiles m
           where m.verified
             and (p_q is null or m.name ilike '%' || p_q || '%' or m.headline ilike '%' || p_q || '%' or p_q = any (m.topics))
             and (p_topic is null or p_topic = any (m.topics))
           order by m.name
           limit coalesce(p_limit, 24) offset coalesce(p_offset, 0)) s
$$;

-- MyMentoring {is_minor, verified, bookings}: the caller's bookings, newest first, each with the
-- other party's name and the notes the caller may read (theirs, and the other side's shared ones).
create or replace function public.my_mentoring()
returns jsonb language sql stable security definer set search_path = public as $$
  select jsonb_build_object(
    'is_minor', false,
    'verified', exists (select 1 from public.mentor_profiles where user_id = auth.uid() and verified),
    'bookings', coalesce((select jsonb_agg(jsonb_build_object(
        'id', b.id,
        'role', case when b.mentor_id = auth.uid() then 'mentor' else 'mentee' end,
        'other', case when b.mentor_id = auth.uid()
                      then (select coalesce(p.full_name, p.email) from public.profiles p where p.id = b.mentee_id)
                      else (select m.name from public.mentor_profiles m where m.user_id = b.mentor_id) end,
        'other_id', case when b.mentor_id = auth.uid() then b.mentee_id else b.mentor_id end,
        'topic', b.topic, 'message', b.message, 'starts_at', b.starts_at, 'duration_min', b.duration_min,
        'status', b.status,
        'reviewed', exists (select 1 from public.mentor_reviews r where r.booking_id = b.id and r.reviewer_id = auth.uid()),
        'notes', coalesce((select jsonb_agg(jsonb_build_object('id', n.id, 'body', n.body, 'shared', n.shared,
                     'mine', n.author_id = auth.uid(), 'created_at', n.created_at) order by n.created_at)
                   from public.mentor_notes n
                  where n.booking_id = b.id and (n.author_id = auth.uid() or n.shared)), '[]'::jsonb))
        order by b.starts_at desc)
       from public.mentor_bookings b where auth.uid() in (b.mentor_id, b.mentee_id)), '[]'::jsonb))
$$;

-- Adds a note to one of the caller's bookings; another's or an unknown booking raises
-- booking_not_found, a blank body empty_note.
create or replace function public.mentor_note_add(p_booking uuid, p_body text, p_shared boolean)
returns uuid language plpgsql set search_path = public as $$
declare v_id uuid;
begin
  if btrim(coalesce(p_body, '')) = '' then raise exception 'empty_note'; end if;
  if not exists (select 1 from public.mentor_bookings where id = p_booking and auth.uid() in (mentor_id, mentee_id)) then
    raise exception 'booking_not_found';
  end if;
  insert into public.mentor_notes (booking_id, body, shared) values (p_booking, btrim(p_body), coalesce(p_shared, false))
  returning id into v_id;
  return v_id;
end $$;
create policy mentor_notes_insert on public.mentor_notes for insert to authenticated
  with check (author_id = auth.uid());

-- Reports to Trust & Safety about the other party of one of the caller's bookings.
create table if not exists public.mentor_reports (
  id          uuid primary key default gen_random_uuid(),
  reporter_id uuid not null references auth.users on delete cascade default auth.uid(),
  mentor_id   uuid not null references auth.users on delete cascade,
  booking_id  uuid references public.mentor_bookings on delete set null,
  category    text not null,
  detail      text,
  created_at  timestamptz not null default now()
);
alter table public.mentor_reports enable row level security;
create policy mentor_reports_own on public.mentor_reports for select to authenticated
  using (reporter_id = auth.uid());

-- Files a report; the booking must be the caller's and p_mentor its other party, else
-- booking_not_found.
create or replace function public.mentor_report(p_mentor uuid, p_booking uuid, p_category text, p_detail text)
returns uuid language plpgsql security definer set search_path = public as $$
declare v_id uuid;
begin
  if not exists (select 1 from public.mentor_bookings
                  where id = p_booking and ((mentee_id = auth.uid() and mentor_id = p_mentor)
                                         or (mentor_id = auth.uid() and mentee_id = p_mentor))) then
    raise exception 'booking_not_found';
  end if;
  insert into public.mentor_reports (reporter_id, mentor_id, booking_id, category, detail)
  values (auth.uid(), p_mentor, p_booking, coalesce(nullif(p_category, ''), 'other'), nullif(btrim(coalesce(p_detail, '')), ''))
  returning id into v_id;
  return v_id;
end $$;

-- Rates one of the caller's completed sessions as its mentee, once: another's, an unknown or an
-- unfinished booking raises booking_not_found, a second rating already_reviewed.
create or replace function public.mentor_review(p_booking uuid, p_rating int, p_comment text)
returns uuid language plpgsql security definer set search_path = public as $$
declare v_mentor uuid; v_id uuid;
begin
  select mentor_id into v_mentor from public.mentor_bookings
   where id = p_booking and mentee_id = auth.uid() and status = 'completed';
  if v_mentor is null then raise exception 'booking_not_found'; end if;
  if exists (select 1 from public.mentor_reviews where booking_id = p_booking) then raise exception 'already_reviewed'; end if;
  insert into public.mentor_reviews (booking_id, reviewer_id, mentor_id, rating, comment)
  values (p_booking, auth.uid(), v_mentor, p_rating, nullif(btrim(coalesce(p_comment, '')), ''))
  returning id into v_id;
  return v_id;
end $$;
