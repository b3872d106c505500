-- Explore: companies, institutions and the skills & roles catalogue (app/reviews/TermDataSource.kt,
-- DirectoryViewModel, GradesViewModel, TermViewModel, TermReviewsViewModel). A term's facts sit in
-- taxonomy_terms.profile; members review companies and institutions in term_reviews, which are
-- checked before they are published; a review counts helpful once per member; suggestions and
-- "this page is right" go to term_suggestions and term_feedback through the outbox.
-- Grades: the average of a company's published reviews (A from 4.5, B from 3.5, C from 2.5, else
-- D), with no letter under 3 reviews; confidence grows with the number of reviews.

alter table public.taxonomy_terms add column if not exists profile jsonb not null default '{}';

create table if not exists public.term_reviews (
  id         uuid primary key default gen_random_uuid(),
  term_id    uuid not null references public.taxonomy_terms on delete cascade,
  owner_id   uuid not null references auth.users on delete cascade default auth.uid(),
  term_name  text,
  relation   text not null,
  role_title text,
  overall    int not null check (overall between 1 and 5),
  ratings    jsonb not null default '{}',
  pros       text,
  cons       text,
  advice     text,
  recommend  boolean,
  location   text,
  status     text not null default 'pending' check (status in ('pending', 'published', 'rejected', 'hidden')),
  created_at timestamptz not null default now(),
  updated_at timestamptz not null default now()
);
create table if not exists public.term_review_votes (
  review_id uuid not null references public.term_reviews on delete cascade,
  user_id   uuid not null references auth.users on delete cascade default auth.uid(),
  primary key (review_id, user_id)
);
create table if not exists public.term_feedback (
  id         uuid primary key default gen_random_uuid(),
  term_id    uuid not null references public.taxonomy_terms on delete cascade,
  user_id    uuid not null references auth.users on delete cascade default auth.uid(),
  section    text not null,
  correct    boolean not null,
  note       text,
  created_at timestamptz not null default now()
);
create table if not exists public.term_suggestions (
  id         uuid primary key default gen_random_uuid(),
  term_id    uuid not null references public.taxonomy_terms on delete cascade,
  user_id    uuid not null references auth.users on delete cascade default auth.uid(),
  field      text not null,
  value      text not null,
  note       text,
  status     text not null default 'open',
  created_at timestamptz not null default now()
);
alter table public.term_reviews enable row level security;
alter table public.term_review_votes enable row level security;
alter table public.term_feedback enable row level security;
alter table public.term_suggestions enable row level security;
drop policy if exists term_reviews_read on public.term_reviews;
create policy term_reviews_read on public.term_reviews for select to authenticated
  using (status = 'published' or owner_id = auth.uid());
drop policy if exists term_reviews_write on public.term_reviews;
create policy term_reviews_write on public.term_reviews for insert to authenticated with check (owner_id = auth.uid());
drop policy if exists term_reviews_edit on public.term_reviews;
create policy term_reviews_edit on public.term_reviews for update to authenticated
  using (owner_id = auth.uid()) with check (owner_id = auth.uid());
drop policy if exists term_review_votes_read on public.term_review_votes;
create policy term_review_votes_read on public.term_review_votes for select to authenticated using (true);
drop policy if exists term_review_votes_own on public.term_review_votes;
create policy term_review_votes_own on public.term_review_votes for insert to authenticated with check (user_id = auth.uid());
drop policy if exists term_feedback_own on public.term_feedback;
create policy term_feedback_own on public.term_feedback for all to authenticated
  using (user_id = auth.uid()) with check (user_id = auth.uid());
drop policy if exists term_suggestions_own on public.term_suggestions;
create policy term_suggestions_own on public.term_suggestions for all to authenticated
  using (user_id = auth.uid()) with check (user_id = auth.uid());
grant select, insert, update on public.term_reviews to authenticated;
grant select, insert on public.term_review_votes, public.term_feedback, public.term_suggestions to authenticated;

-- The term's name is kept on the review, so My reviews can title a review it fetched.
create or replace function public.term_reviews_name() returns trigger language plpgsql as $$
begin
  new.term_name := (select name from public.taxonomy_terms where id = new.term_id);
  new.updated_at := now();
  return new;
end $$;
drop trigger if exists term_reviews_name on public.term_reviews;
create trigger term_reviews_name before insert or update on public.term_reviews
  for each row execute function public.term_reviews_name();

-- A review as the app reads it, with its helpful count and whether the caller voted.
create or replace function public.term_review_json(r public.term_reviews) returns jsonb
language sql stable as $$
  select jsonb_build_object('id', r.id, 'overall', r.overall, 'ratings', r.ratings, 'relation', r.relation,
    'role_title', r.role_title, 'location', r.location, 'pros', r.pros, 'cons', r.cons, 'advice', r.advice,
    'recommend', r.recommend, 'verified', false, 'created_at', r.created_at, 'status', r.status,
    'helpful', (select count(*) from public.term_review_votes v where v.review_id = r.id),
    'voted', exists (select 1 from public.term_review_votes v where v.review_id = r.id and v.user_id = auth.uid()))
$$;

-- The grade of an average over n reviews: {letter, score out of 10, confidence}.
create or replace function public.term_grade(p_avg numeric, p_n bigint) returns jsonb
language sql immutable as $$
  select jsonb_build_object(
    'letter', case when p_n < 3 or p_avg is null then null when p_avg >= 4.5 then 'A' when p_avg >= 3.5 then 'B'
                   when p_avg >= 2.5 then 'C' else 'D' end,
    'score', round(p_avg * 2, 1),
    'confidence', case when p_n < 3 then 'insufficient' when p_n < 10 then 'low' when p_n < 30 then 'medium' else 'high' end)
$$;

-- One page of the directory of a kind, narrowed by a name search; most reviewed first.
create or replace function public.term_directory(p_kind text, p_q text default null, p_limit int default 30, p_offset int default 0)
returns jsonb language sql stable as $$
  select coalesce(jsonb_agg(d.item order by d.n desc, d.name), '[]') from (
    select t.name, count(r.id) as n, jsonb_build_object('id', t.id, 'name', t.name, 'slug', t.slug, 'category', t.category,
      'industry', t.profile ->> 'industry', 'hq_city', t.profile ->> 'hq_city', 'logo_url', t.profile ->> 'logo_url',
      'verified', coalesce((t.profile ->> 'verified')::boolean, false),
      'rating', round(avg(r.overall), 1), 'reviews', count(r.id)) as item
    from public.taxonomy_terms t
    left join public.term_reviews r on r.term_id = t.id and r.status = 'published'
    where t.kind = p_kind and t.status = 'approved'
      and (p_q is null or t.name ilike '%' || p_q || '%' or t.category ilike '%' || p_q || '%')
    group by t.id order by count(r.id) desc, t.name limit p_limit offset p_offset
  ) d
$$;

-- A term's page by slug or id: the term, its facts, its published reviews' stats and (from 3
-- reviews on) the latest five, "this page is right" tallies, and the caller's own review.
create or replace function public.term_page(p_slug text) returns jsonb
language sql stable as $$
  with t as (select * from public.taxonomy_terms where slug = p_slug or id::text = p_slug order by (slug = p_slug) desc limit 1),
       pub as (select r.* from public.term_reviews r join t on r.term_id = t.id where r.status = 'published')
  select jsonb_build_object(
    'term', jsonb_build_object('id', t.id, 'kind', t.kind, 'name', t.name, 'slug', t.slug, 'category', t.category),
    'profile', t.profile, 'insights', '{}'::jsonb, 'k', 3,
    'reviews', jsonb_build_object(
      'count', (select count(*) from pub),
      'overall', (select round(avg(overall), 1) from pub),
      'recommend_pct', (select round(100.0 * count(*) filter (where recommend) / nullif(count(recommend), 0)) from pub),
      'dimensions', '{}'::jsonb,
      'latest', case when (select count(*) from pub) < 3 then '[]'::jsonb else
        (select coalesce(jsonb_agg(public.term_review_json(l) order by l.created_at desc), '[]')
           from (select * from pub order by created_at desc limit 5) l) end),
    'feedback', jsonb_build_object(
      'correct', (select count(*) from public.term_feedback f where f.term_id = t.id and f.correct),
      'wrong', (select count(*) from public.term_feedback f where f.term_id = t.id and not f.correct)),
    'mine', (select public.term_review_json(m) from public.term_reviews m
             where m.term_id = t.id and m.owner_id = auth.uid() order by m.created_at desc limit 1))
  from t
$$;

-- A company's published reviews by stars, topic (a rated one), role, place, relation and date,
-- with the stats of all of them and of those the filter keeps.
create or replace function public.company_reviews(p_term uuid, p_stars int[] default null, p_category text default null,
  p_role text default null, p_location text default null, p_relations text[] default null, p_verified_only boolean default false,
  p_from text default null, p_to text default null, p_sort text default 'newest', p_page int default 1, p_size int default 20)
returns jsonb language sql stable as $$
  with pub as (select * from public.term_reviews where term_id = p_term and status = 'published'),
       f as (select * from pub where (p_stars is null or overall = any(p_stars))
               and (p_category is null or ratings ? p_category)
               and (p_role is null or role_title ilike '%' || p_role || '%')
               and (p_location is null or location ilike '%' || p_location || '%')
               and (p_relations is null or relation = any(p_relations))
               and not coalesce(p_verified_only, false)
               and (p_from is null or created_at >= p_from::timestamptz)
               and (p_to is null or created_at < p_to::timestamptz))
  select jsonb_build_object(
    'total', (select count(*) from f), 'all', (select count(*) from pub),
    'average', (select round(avg(overall), 1) from f),
    'recommend_pct', (select round(100.0 * count(*) filter (where recommend) / nullif(count(recommend), 0)) from f),
    'histogram', (select coalesce(jsonb_object_agg(overall::text, n), '{}') from (select overall, count(*) n from f group by overall) h),
    'categories', (select coalesce(jsonb_object_agg(k, a), '{}') from
        (select k, round(avg((ratings ->> k)::numeric), 1) a from f, jsonb_object_keys(ratings) k group by k) c),
    'page', p_page, 'size', p_size,
    'items', (select coalesce(jsonb_agg(public.term_review_json(p) order by
        case when p_sort = 'highest' then -p.overall when p_sort = 'lowest' then p.overall else 0 end,
        case when p_sort = 'helpful' then -(select count(*) from public.term_review_votes v where v.review_id = p.id) else 0 end,
        p.created_at desc), '[]')
      from (select * from f order by created_at desc) p
      where p.id in (select id from f order by
        case when p_sort = 'highest' then -overall when p_sort = 'lowest' then overall else 0 end,
        case when p_sort = 'helpful' then -(select count(*) from public.term_review_votes v where v.review_id = f.id) else 0 end,
        created_at desc limit p_size offset (greatest(p_page, 1) - 1) * p_size)))
$$;

-- Counts a published review helpful once for the caller; answers its helpful count.
create or replace function public.vote_review_helpful(p_review uuid) returns int
language sql as $$
  insert into public.term_review_votes (review_id)
    select id from public.term_reviews where id = p_review and status = 'published' and owner_id <> auth.uid()
    on conflict do nothing;
  select count(*)::int from public.term_review_votes where review_id = p_review;
$$;

-- Grade leaderboards: companies (of an industry) or industries, best average first.
create or replace function public.grade_leaderboard(p_type text, p_industry text default null, p_page int default 1, p_size int default 25)
returns jsonb language sql stable as $$
  with c as (select t.id, t.name, t.slug, t.profile ->> 'industry' as industry, avg(r.overall) as avg, count(r.id) as n
             from public.taxonomy_terms t join public.term_reviews r on r.term_id = t.id and r.status = 'published'
             where t.kind = 'company' and (p_industry is null or t.profile ->> 'industry' = p_industry)
             group by t.id),
       rows as (select c.id::text as id, c.name, c.slug, c.industry, c.avg, c.n, null::bigint as companies from c where p_type = 'company'
                union all
                select i.industry, i.industry, null, i.industry, avg(r.overall), count(r.id), count(distinct i.id)
                from c i join public.term_reviews r on r.term_id = i.id and r.status = 'published'
                where p_type = 'industry' and i.industry is not null group by i.industry)
  select jsonb_build_object('total', (select count(*) from rows), 'items', (select coalesce(jsonb_agg(
      jsonb_build_object('id', p.id, 'name', p.name, 'slug', p.slug, 'industry', p.industry, 'sample', p.n,
        'reviews', p.n, 'companies', p.companies) || public.term_grade(p.avg, p.n) order by p.avg desc, p.name), '[]')
    from (select * from rows order by avg desc, name limit p_size offset (greatest(p_page, 1) - 1) * p_size) p))
$$;

-- Grade badges of the given companies (by id): {id: {letter, confidence}}.
create or replace function public.grade_badges(p_type text, p_keys text[]) returns jsonb
language sql stable as $$
  select coalesce(jsonb_object_agg(t.id::text, public.term_grade(g.avg, coalesce(g.n, 0))), '{}')
  from public.taxonomy_terms t
  left join lateral (select avg(overall) avg, count(*) n from public.term_reviews r
                     where r.term_id = t.id and r.status = 'published') g on true
  where t.kind = p_type and t.id::text = any(p_keys)
$$;

grant execute on function public.term_directory(text, text, int, int), public.term_page(text),
  public.company_reviews(uuid, int[], text, text, text, text[], boolean, text, text, text, int, int),
  public.vote_review_helpful(uuid), public.grade_leaderboard(text, text, int, int), public.grade_badges(text, text[]),
  public.term_review_json(public.term_reviews), public.term_grade(numeric, bigint) to authenticated;
